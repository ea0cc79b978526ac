/*
 * Checks that FloatWimdowEvent(false), posted on the default EventBus, tears down a playing
 * floating player shown through FloatWindow, while FloatWimdowEvent(true) leaves it shown.
 * ShadowMediaPlayer gets media info for the player's URL, so the video view can prepare and play
 * without a network, and Wait.until holds until it reports playing. After the false event the
 * window is gone, the player is detached from its parent, its media player is released and its
 * controller is hidden.
 */
package com.selvezo.shishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.selvezo.basemodule.floatview.floatUtil.FloatWindow;
import com.selvezo.commentmodule.dialog.FloatWimdowEvent;
import com.selvezo.stubserver.StubServer;
import com.selvezo.testsupport.Activities;
import com.selvezo.testsupport.Wait;
import com.selvezo.videodetailsmodule.view.FloatPlayerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowCloseTest {
    @Rule
    public final Activities activities = new Activities();

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void closeEventStopsAndRemovesFloatPlayer() {
        MainActivity activity = activities.build(MainActivity.class).setup().get();
        // 没有悬浮窗时什么也不做
        EventBus.getDefault().post(new FloatWimdowEvent(false));
        assertNull(FloatWindow.get());

        String url = "https://video.newsportal.example/float.mp4";
        // Media info of 600000 ms duration and no preparation delay, registered for the same URL
        // that setVideoPath receives.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        FloatPlayerView player = new FloatPlayerView(activity);
        player.videoView.setVideoPath(url);
        player.videoView.play();
        FloatWindow.show(activity, player);
        player.videoView.getMediaController().setFloating(true);
        // Events are posted only after playback has really started, so the close path has a
        // running player to stop.
        Wait.until(player.videoView::isPlaying);

        EventBus.getDefault().post(new FloatWimdowEvent(true));
        // The true event keeps the same player inside the window.
        assertSame(player, FloatWindow.get().getView());

        EventBus.getDefault().post(new FloatWimdowEvent(false));
        assertNull(FloatWindow.get());
        assertNull(player.getParent());
        assertNull(player.videoView.getMediaPlayer());
        assertEquals(View.GONE, player.videoView.getMediaController().getVisibility());
    }
}
