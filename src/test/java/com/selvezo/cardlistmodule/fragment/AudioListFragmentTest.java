/*
 * Takes the audio list under the live tab through a sequence of states that depend on one another,
 * so the steps must keep this order. The shared list video player plays the first channel in the
 * page's video view. It pauses and resumes with sub-tab switches, and is paused only by the
 * fragment that owns it. It restarts from the play button and on onResume, and shows the play
 * button again after a playback error. An audio channel plays through SelvezoAudioManager and
 * moves its window onto the activity's content when the home tab is shown.
 */
package com.selvezo.cardlistmodule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvezo.cardlistmodule.R;
import com.selvezo.cardlistmodule.entity.MainBottomTabEvent;
import com.selvezo.player_module.CCTVListLiveManager;
import com.selvezo.player_module.ListLiveVideoView;
import com.selvezo.player_module.SelvezoAudioManager;
import com.selvezo.player_module.SelvezoAudioView;
import com.selvezo.shishi.activity.MainActivity;
import com.selvezo.stubserver.StubServer;
import com.selvezo.testsupport.Activities;
import com.selvezo.testsupport.Wait;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioListFragmentTest {
    @Rule
    public final Activities activities = new Activities();

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Registering a URL with a one-hour duration lets the media player prepare it. Only the first
     * TV channel and the first audio channel are registered, so the second TV channel fails.
     */
    private static void playable(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    /**
     * Returns the first AudioListFragment among the live fragment's children, or null while none
     * is attached yet, which keeps the Wait loop polling.
     */
    private static AudioListFragment audioList(Fragment live) {
        for (Fragment f : live.getChildFragmentManager().getFragments()) {
            if (f instanceof AudioListFragment) return (AudioListFragment) f;
        }
        return null;
    }

    @Test
    public void channelsPlayAsVideoOrAudio() {
        // tvlives.json 类型 0：TV01(视频) FM01(音频) TV02(视频，源不可播放) FM02
        playable("https://live.newsportal.example/tv01/index.m3u8");
        playable("https://live.newsportal.example/fm01/cd.m3u8");
        // 共用的列表播放器可能还留在前一个测试的页面里
        CCTVListLiveManager.getInstance().onDestroyAll();
        MainActivity activity = activities.build(MainActivity.class).setup().get();
        // Tab 1 with sub-tab 1 opens the live page on its audio list, which adds the
        // AudioListFragment as a child of the live fragment.
        EventBus.getDefault().post(new MainBottomTabEvent(1, 1));
        Fragment live = activity.getSupportFragmentManager().findFragmentById(R.id.live_fragment);
        Wait.until(() -> audioList(live) != null);
        AudioListFragment fragment = audioList(live);
        View root = fragment.getView();
        View playImg = root.findViewById(R.id.play_img);
        // This is the shared list player instance, so later checks on it see what the fragment
        // does with the same player.
        ListLiveVideoView video = CCTVListLiveManager.getInstance().getPlayerInstance(activity);

        // 第一个频道（streamType 2）在列表播放器中播放，播放按钮隐藏
        Wait.until(() -> video.getPlayerView().isPlaying());
        assertSame(root.findViewById(R.id.video_view), video.getParent());
        assertEquals(View.GONE, playImg.getVisibility());

        // 切到活动直播子页时暂停，切回来重新播放
        EventBus.getDefault().post(new MainBottomTabEvent(1, 0));
        Wait.until(() -> !video.getPlayerView().isPlaying());
        EventBus.getDefault().post(new MainBottomTabEvent(1, 1));
        Wait.until(() -> video.getPlayerView().isPlaying());

        // 离开页面只暂停自己占用的播放器
        CCTVListLiveManager.getInstance().setSubPageType("other page");
        fragment.onPause();
        assertTrue(video.getPlayerView().isPlaying());
        CCTVListLiveManager.getInstance().setSubPageType(fragment.toString());
        fragment.onPause();
        assertFalse(video.getPlayerView().isPlaying());
        assertEquals(View.VISIBLE, playImg.getVisibility());

        // 播放按钮重新播放
        playImg.performClick();
        Wait.until(() -> video.getPlayerView().isPlaying());
        assertEquals(View.GONE, playImg.getVisibility());
        fragment.onPause();

        // 没有在播放时 onResume 重新播放
        fragment.onResume();
        Wait.until(() -> video.getPlayerView().isPlaying());
        assertEquals(View.GONE, playImg.getVisibility());

        // 播放出错显示播放按钮
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // Position 2 is the second TV channel, whose source is not registered, so playback fails
        // and the play button returns.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Wait.until(() -> playImg.getVisibility() == View.VISIBLE);
        assertFalse(video.getPlayerView().isPlaying());

        // 音频频道用音频播放器播放，切到首页后显示音频小窗
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Wait.until(SelvezoAudioManager::isPlaying);
        SelvezoAudioView audio = SelvezoAudioManager.getInstance().getPlayerInstance(activity);
        assertEquals(View.VISIBLE, root.findViewById(R.id.frame_audio).getVisibility());
        // Switching to the home tab moves the audio window into the activity's content view, where
        // it keeps the channel's title.
        EventBus.getDefault().post(new MainBottomTabEvent(0, 0));
        assertSame(activity.findViewById(android.R.id.content), audio.getParent());
        assertEquals("新闻广播", ((TextView) audio.findViewById(R.id.audio_window_title)).getText().toString());

        // 音频正在播放时回到页面不重新开始
        EventBus.getDefault().post(new MainBottomTabEvent(1, 1));
        fragment.onResume();
        assertTrue(SelvezoAudioManager.isPlaying());
        // 音频停下后 startAudioPlay 重新播放
        audio.onPause();
        fragment.startAudioPlay();
        Wait.until(SelvezoAudioManager::isPlaying);
    }
}
