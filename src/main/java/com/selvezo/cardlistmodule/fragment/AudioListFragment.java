/*
 * Shows a horizontal list of live channels loaded from a live-list service and plays the selected
 * channel either as video or as audio, switching the visible layout to match. onCreateView binds
 * the views and then requests the list. A successful response builds the adapter and auto-selects
 * the first entry through changeAudioLive, which the adapter also calls when the user picks a
 * channel. Stream type "2" goes through the shared list-live video player embedded in a rounded
 * frame; any other type goes through the shared audio manager with a blurred cover image. The
 * lifecycle hooks, together with the parentHidden flag set by the host, decide whether playback
 * resumes or pauses.
 */
package com.selvezo.cardlistmodule.fragment;

import android.graphics.Outline;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvezo.basemodule.base.BaseActivity;
import com.selvezo.basemodule.utils.DataCollectionUtils;
import com.selvezo.basemodule.view.SelvezoImageView;
import com.selvezo.basemodule.view.SelvezoRelativeLayout;
import com.selvezo.basemodule.widget.SelvezoRoundImageView;
import com.selvezo.basemodule.widget.PageStateView;
import com.selvezo.basemodule.window.AudioWindowView;
import com.selvezo.c_imageloader.SelvezoImageLoader;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.c_utils.device.SelvezoDensityUtils;
import com.selvezo.c_utils.device.SelvezoNetUtils;
import com.selvezo.c_utils.device.SelvezoScaleUtils;
import com.selvezo.cardlistmodule.R;
import com.selvezo.cardlistmodule.adapter.AudioListAdapter;
import com.selvezo.cardlistmodule.listener.OnAudioLiveListener;
import com.selvezo.entity_module.cms.cardlist.Card;
import com.selvezo.entity_module.cms.cardlist.Video;
import com.selvezo.entity_module.cms.live.TvLiveListEntity;
import com.selvezo.entity_module.cms.live.params.TvLiveListParams;
import com.selvezo.player_module.CCTVListLiveManager;
import com.selvezo.player_module.SelvezoAudioManager;
import com.selvezo.player_module.ListLiveVideoView;
import com.selvezo.player_module.listener.CCTVAudioLiveStateListener;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.service_cms_module.http.live.service.SelvezoTvLiveListService;
import com.easefun.povplayer.core.video.PolyvPlayError;
import com.easefun.povplayer.core.video.listener.IPolyvOnPlayErrorListener;
import com.easefun.povplayer.core.video.listener.IPolyvOnPlayPauseListener;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implements OnAudioLiveListener so the adapter can report channel selections back here, and
 * View.OnClickListener for the play button overlay.
 */
public class AudioListFragment extends Fragment implements OnAudioLiveListener, View.OnClickListener {

    private View mRootView;
    private RecyclerView recyclerView;
    private AudioListAdapter audioListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private PageStateView pageStateView;
    private SelvezoRelativeLayout relativeView;
    private SelvezoRelativeLayout relativeViewParent;
    private FrameLayout frameVideo;
    /**
     * Obtained from the list-live manager singleton on each video play rather than created here,
     * then re-attached into frameVideo.
     */
    private ListLiveVideoView mVideoView;
    private SelvezoImageView playImg;
    private SelvezoRelativeLayout frameAudio;
    private SelvezoImageView blurImg;
    private SelvezoRoundImageView audioImg;

    /**
     * Guards setPositionPlay(0) so it runs only on the first resume after the adapter exists.
     */
    private boolean isFirstPlay = true;
    /**
     * Currently selected channel; null until the list loads, and read later by startPlay,
     * startAudioPlay and the play button.
     */
    private TvLiveListEntity.TvLive tvLive;
    private boolean isFragmentShow;
    /**
     * Written only by setParentHiddenChanged; when true, onResume skips playback and a video pause
     * leaves the play button hidden.
     */
    private boolean parentHidden;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        mRootView = inflater.inflate(R.layout.fragment_audio_live, container, false);
        initView();
        // Runs after initView because the request callbacks use pageStateView and recyclerView.
        reqBottomNavData();
        return mRootView;
    }

    private void initView() {
        relativeView = mRootView.findViewById(R.id.relative_view);
        relativeViewParent = mRootView.findViewById(R.id.relative_view_parent);
        frameVideo = mRootView.findViewById(R.id.video_view);
        playImg = mRootView.findViewById(R.id.play_img);
        playImg.setOnClickListener(this);

        frameAudio = mRootView.findViewById(R.id.frame_audio);
        blurImg = mRootView.findViewById(R.id.blur_img);
        audioImg = mRootView.findViewById(R.id.audio_img);

        recyclerView = mRootView.findViewById(R.id.recycler_view);
        pageStateView = mRootView.findViewById(R.id.page_state);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);

    }


    /*
     * 底部导航请求列表数据
     * */
    private void reqBottomNavData() {
        TvLiveListParams params = new TvLiveListParams();
        params.setType("0");
        params.setCacheMode("FIRST_REMOTE");
        new SelvezoTvLiveListService().execute(params, new SelvezoSimpleCallback<TvLiveListEntity>() {

            @Override
            public void onStart() {
                pageStateView.setVisibility(View.VISIBLE);
                pageStateView.LoadingView();
            }

            @Override
            public void onSuccess(TvLiveListEntity entity) {
                // Only a non-null entity with getSucceed() equal to 1 counts as success; anything
                // else falls through to the no-data view.
                if (entity != null && entity.getSucceed() == 1) {
                    List<TvLiveListEntity.TvLive> list = entity.getVideolivelist();
                    if (list != null && list.size() != 0) {
                        // Switches the status bar out of light mode only when the host is a
                        // BaseActivity.
                        if (getContext() instanceof BaseActivity) {
                            ((BaseActivity) getContext()).setStatusBarLightMode(false);
                        }
                        pageStateView.setVisibility(View.GONE);
                        audioListAdapter = new AudioListAdapter(getContext(), list);
                        recyclerView.setAdapter(audioListAdapter);
                        audioListAdapter.notifyDataSetChanged();
                        // The listener is set after the adapter is installed, so selections from
                        // it reach changeAudioLive.
                        audioListAdapter.setAudioLiveListener(AudioListFragment.this);
                        if (list != null) {
                            // The list was already checked to be non-empty, so index 0 exists; the
                            // first channel is selected and started automatically.
                            tvLive = list.get(0);
                            changeAudioLive(tvLive);
                        }
                    } else {
                        pageStateView.noDataView();
                    }
                } else {
                    pageStateView.noDataView();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                // With no network, a retry view is shown whose callback re-issues this same
                // request; other errors show the no-data view.
                if (!SelvezoNetUtils.isNetworkAvailable()) {
                    pageStateView.noNetWorkView(new PageStateView.OnReqDataListener() {
                        @Override
                        public void onReqData() {
                            reqBottomNavData();
                        }
                    });
                } else {
                    pageStateView.noDataView();
                }
            }
        });
    }

    /*
     * 播放视频直播
     * */
    private void playLiveVideo(TvLiveListEntity.TvLive liveEntity) {
        if (liveEntity == null) {
            return;
        }
        // The same player instance is handed out by the manager, so any state from a previous
        // channel is cleared further down before reuse.
        mVideoView = CCTVListLiveManager.getInstance().getPlayerInstance(getContext());
        mVideoView.setClipToOutline(true);
        // Clipping to this outline rounds the video corners with a 12 dp radius.
        mVideoView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom(), SelvezoDensityUtils.dpToPx(12.0F));
            }
        });

        // Builds a Card carrying only the title and stream URL, which initialises the player and
        // is also used for the exposure event.
        Card card = getLiveCard(liveEntity);
        if (card != null) {
            mVideoView.initPlayerInfo(card);
            DataCollectionUtils.postExposureEvent(DataCollectionUtils.EXPOSURE_TYPE_AUDIO_LIVE, card.getTitle(), card.getVideo().getUrl_cd(), liveEntity.getUuid());
        }

        // Releases a media player left on the shared view before the new channel plays.
        if (mVideoView.getPlayerView().getMediaPlayer() != null) {
            mVideoView.getPlayerView().getMediaPlayer().release();
        }
        CCTVListLiveManager.getInstance().showOrHiddenLayoutView(getContext(), playImg);
        // 上层处理4g网络提示
        mVideoView.verify4gPlay(true);

        // Clears the frame so it holds only the current player view.
        frameVideo.removeAllViews();
        frameVideo.addView(mVideoView);
        playImg.setVisibility(View.GONE);
        // Play and pause both refresh the adapter so list items can reflect the new state; the
        // play button reappears on pause only while the parent is visible.
        mVideoView.getPlayerView().setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPlay(boolean firstStart) {
                if (audioListAdapter != null) {
                    audioListAdapter.notifyDataSetChanged();
                }
                playImg.setVisibility(View.GONE);
            }

            @Override
            public void onPause() {
                if (audioListAdapter != null) {
                    audioListAdapter.notifyDataSetChanged();
                }
                if (!parentHidden) {
                    playImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
            }

            @Override
            public void onPreparing() {
            }
        });

        // On a playback error the play button is shown so the user can restart through onClick.
        mVideoView.getPlayerView().setOnPlayErrorListener(new IPolyvOnPlayErrorListener() {
            @Override
            public void onError(PolyvPlayError polyvPlayError) {
                playImg.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns null for a null entry; otherwise the entry's URL is stored as the Video's url_cd.
     */
    private Card getLiveCard(TvLiveListEntity.TvLive liveEntity) {
        if (liveEntity == null) {
            return null;
        }

        String url = liveEntity.getUrl();
        Card liveCard = new Card();
        liveCard.setTitle(liveEntity.getTitle());
        Video video = new Video();
        video.setUrl_cd(url);
        liveCard.setVideo(video);
        return liveCard;
    }

    /**
     * Called for the first channel after loading and by the adapter on selection. The video branch
     * destroys all list-live players first, then tags the manager with this fragment's toString so
     * onPause can recognise it as owner, plays the video and pauses the audio player. The audio
     * branch pauses list-live video, shows the audio window with image and title, plays the cdurl
     * and posts an exposure event.
     */
    @Override
    public void changeAudioLive(TvLiveListEntity.TvLive entity) {
        tvLive = entity;
        showAudioLive(entity);
        // Comparing with the literal on the left means a null stream type takes the audio branch
        // instead of throwing.
        if ("2".equals(entity.getStreamType())) {
            CCTVListLiveManager.getInstance().onDestroyAll();
            CCTVListLiveManager.getInstance().setSubPageType(toString());
            playLiveVideo(tvLive);
            // Audio is paused after the video starts so the two players do not play at once.
            SelvezoAudioManager.getInstance().getPlayerInstance(getContext()).onPause();
        } else {
            CCTVListLiveManager.getInstance().pauseAll();
            //音频直播
            SelvezoAudioManager.getInstance().getPlayerInstance(getContext()).showAudioWindow(getContext(),
                    entity.getImage(),
                    entity.getTitle(),
                    new CCTVAudioLiveStateListener() {
                        @Override
                        public void audioLiveState(String state) {
                            // Any audio state change just refreshes the list.
                            if (audioListAdapter != null) {
                                audioListAdapter.notifyDataSetChanged();
                            }
                        }
                    });
            SelvezoAudioManager.getInstance().playLiveUrl(entity.getCdurl());

            DataCollectionUtils.postExposureEvent(DataCollectionUtils.EXPOSURE_TYPE_AUDIO_LIVE, entity.getTitle(), entity.getCdurl(), entity.getUuid());
        }
    }

    private void showAudioLive(TvLiveListEntity.TvLive entity) {
        // The video layout shows the sized video container; every other stream type shows the
        // audio frame with cover art instead.
        if ("2".equals(entity.getStreamType())) {
            relativeView.setVisibility(View.VISIBLE);
            relativeViewParent.setVisibility(View.VISIBLE);
            frameAudio.setVisibility(View.GONE);
            // Index 1 of the array returned for the 375 by 211 ratio becomes the container height.
            int[] heights = SelvezoScaleUtils.countScale(375, 211, 1.0, 0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeView.getLayoutParams();
            layoutParams.height = heights[1];
            relativeView.setLayoutParams(layoutParams);
        } else {
            relativeView.setVisibility(View.GONE);
            relativeViewParent.setVisibility(View.GONE);
            frameAudio.setVisibility(View.VISIBLE);
            blurImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The same cover image is loaded twice: blurred (radius 50, sampling 5) as the
            // backdrop and plain in the round image.
            SelvezoImageLoader.builder(getContext(), new BlurTransformation(50, 5)).load(entity.getImage()).into(blurImg);
            audioImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
            SelvezoImageLoader.builder(getContext()).load(entity.getImage()).into(audioImg);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeats the video steps of changeAudioLive for the current channel without changing
        // layout or posting an exposure event.
        if (v.getId() == R.id.play_img) {
            CCTVListLiveManager.getInstance().onDestroyAll();
            CCTVListLiveManager.getInstance().setSubPageType(toString());
            playLiveVideo(tvLive);
            SelvezoAudioManager.getInstance().getPlayerInstance(getContext()).onPause();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when the manager's sub page type still matches this fragment, so a player
        // taken over by another page is left alone.
        if (toString().equals(CCTVListLiveManager.getInstance().getSubPageType())) {
            CCTVListLiveManager.getInstance().pauseAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SelvezoLogUtils.i("audioList onResume");
        // While the parent is hidden, resuming starts nothing.
        if (parentHidden) {
            return;
        }
         startPlay();
        // On the first resume with a loaded list, the adapter is told that position 0 is playing.
        if (audioListAdapter != null && isFirstPlay) {
            isFirstPlay = false;
            audioListAdapter.setPositionPlay(0);
        }
    }

    public void startPlay() {
        SelvezoLogUtils.i("audioList startPlay");
        // Releases the audio view and removes the floating window, then re-selects the current
        // channel unless audio is already playing; with tvLive still null nothing starts.
        SelvezoAudioManager.releaseAudioView();
        AudioWindowView.getInstance().removeWindowView();
        if (tvLive != null) {
            if (!(SelvezoAudioManager.isPlaying())) {
                changeAudioLive(tvLive);
            }
        }
    }

    /**
     * Restarts only audio channels, and only when audio is not already playing; a video channel
     * (type "2") is left untouched.
     */
    public void startAudioPlay() {
        SelvezoLogUtils.i("audioList startAudioPlay");
        if (tvLive != null) {
            if (!(SelvezoAudioManager.isPlaying())) {
                SelvezoAudioManager.releaseAudioView();
                AudioWindowView.getInstance().removeWindowView();
                if (!"2".equals(tvLive.getStreamType())) {
                    SelvezoAudioManager.getInstance().playLiveUrl(tvLive.getCdurl());
                }
            }
        }
    }

    /**
     * Only records the flag; pausing or resuming playback is left to the lifecycle hooks and the
     * host's own calls.
     */
    public void setParentHiddenChanged(boolean hidden) {
        parentHidden = hidden;
    }
}
