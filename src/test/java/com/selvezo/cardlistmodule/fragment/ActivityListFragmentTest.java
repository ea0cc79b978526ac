/*
 * Runs the whole app from its launcher intent, opens the live tab and checks the activity list
 * built from three requests: the preview list, the recommended lives and the page's card groups.
 * The first tests use StubServer's data. One test checks the merged order and that each
 * pull-to-refresh reloads. Another checks that a playing live card pauses once scrolled off
 * screen. The remaining tests use ControlledServer answers to reach the merge rules for a missing
 * preview and for an empty group list after a retry. A tall screen qualifier keeps all six rows
 * laid out.
 */
package com.selvezo.cardlistmodule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.cardlistmodule.local.BottomNavigation;
import com.selvezo.player_module.CCTVListLiveManager;
import com.selvezo.player_module.ListLiveVideoView;
import com.selvezo.shishi.R;
import com.selvezo.shishi.activity.MainActivity;
import com.selvezo.stubserver.StubServer;
import com.selvezo.testsupport.Activities;
import com.selvezo.testsupport.ControlledServer;
import com.selvezo.testsupport.Wait;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// the live list, and the merge rules the stand-in data doesn't reach (those run against ControlledServer)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ActivityListFragmentTest {
    @Rule
    public final Activities activities = new Activities();
    /**
     * This is the preview-list path. Its request count shows whether a pull really reloaded.
     */
    private static final String PREVIEW = "/open/liveFormal/liveList/CHAL1531552299899171";
    private View root;
    private RecyclerView list;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void backToStubServer() {
        // This runs after each test, so the next test again gets StubServer's answers even when
        // this one switched to ControlledServer answers.
        StubServer.start();
    }

    /**
     * Sets the answers for the preview list, the recommended lives and the card groups. The tests
     * pass null for a request they expect to fail.
     */
    private static void answer(String fore, String best, String cards) {
        ControlledServer.answer(PREVIEW, fore);
        ControlledServer.answer("/open/liveFormal/queryTuijian.do/CHAL1531552299899171", best);
        ControlledServer.answer("/mobileinf/rest/cctv/cardgroups", cards);
    }

    // the app from its launcher, on the live tab's activity list
    private void start() {
        // Building from the launcher intent starts MainActivity as a launch would. Selecting tab 1
        // opens the live fragment, whose first child fragment holds the list.
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = activities.build(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ((BottomNavigation) activity.findViewById(R.id.bottom_navigation)).getBottomTab().getTabAt(1).select();
        Fragment live = activity.getSupportFragmentManager().findFragmentById(R.id.live_fragment);
        Wait.until(() -> !live.getChildFragmentManager().getFragments().isEmpty());
        root = live.getChildFragmentManager().getFragments().get(0).getView();
        list = root.findViewById(R.id.recycleview);
    }

    /**
     * Waits for a non-empty adapter, then reads each position's view type. The adapter uses the
     * group style as the view type, which is why the lists compare against numbers such as 320.
     */
    private List<Integer> styles() {
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        List<Integer> styles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) styles.add(list.getAdapter().getItemViewType(i));
        return styles;
    }

    /**
     * Waits until the row at that position is bound, then reads one TextView from it.
     */
    private String text(int position, int id) {
        Wait.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    // the nearest future preview (the page's style 320 groups dropped), "正在直播", the running
    // and the coming live (the ended one skipped), then the page's groups; refresh reloads
    @Test
    public void mergesPreviewLivesAndGroupsAndRefreshes() {
        start();
        // The preview becomes one 320 row dated by its start time, in minute form. It is followed
        // by the "正在直播" 329, the running and the coming 328 lives, and the page's 300 and 301
        // groups.
        assertEquals(List.of(320, 329, 328, 328, 300, 301), styles());
        assertEquals("春季农业生产现场直播", text(0, R.id.tv_card320_title));
        assertTrue(text(0, R.id.tv_card320_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("正在直播", text(1, R.id.tv_card329_title));
        assertEquals("直播中", text(2, R.id.tv_card328_state));
        assertEquals("即将直播", text(3, R.id.tv_card328_state));

        // A one-element array lets the anonymous observer count onChanged calls that the loop
        // reads.
        int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // pull the list down past the header height and let go, twice: each pull reloads
        View refresh = root.findViewById(R.id.refresh_layout);
        for (int pull = 1; pull <= 2; pull++) {
            int asked = StubServer.received(PREVIEW).size();
            int before = changes[0];
            drag(refresh, 0, 600);
            // Idling two seconds of main-looper time lets the refresh header run its delayed
            // steps, so the reload request goes out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // reloaded, with no answer still to come that would end the next pull, then the header closes
            Wait.until(() -> StubServer.received(PREVIEW).size() > asked && changes[0] > before
                    && SelvezoHttp.CLIENT.dispatcher().runningCallsCount() == 0 && list.getAdapter().getItemCount() == 6);
            // A second idle lets the header close before the next pull starts from rest.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    // a running live plays in its card; dragged off screen, it pauses
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void liveCardDraggedOffScreenPauses() {
        // The stream is registered with a one-hour duration so the player can prepare it and
        // report playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://live.newsportal.example/live101/cd.m3u8"),
                new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        start();
        assertEquals("直播中", text(2, R.id.tv_card328_state));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ListLiveVideoView player = CCTVListLiveManager.getInstance().getPlayerInstance(list.getContext());
        Wait.until(player.getPlayerView()::isPlaying);
        // On the 640dp-tall screen, an 800 px upward drag scrolls position 2 out of the layout, so
        // its holder is gone when the assertion runs.
        drag(list, 900, 100);
        assertTrue(list.findViewHolderForAdapterPosition(2) == null && !player.getPlayerView().isPlaying());
    }

    // presses at fromY, moves in steps of 50 px to toY and lets go
    private static void drag(View view, int fromY, int toY) {
        // Moves go in 50 px steps in the drag's direction and include toY itself. For example, 0
        // to 600 sends moves at 50, 100, ..., 600, which is twelve moves. The distance must be a
        // multiple of 50, or y never equals toY + step and the loop does not end. The main looper
        // is idled afterwards so the scroll or refresh reacts before the caller checks.
        int step = fromY < toY ? 50 : -50;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int y = fromY + step; y != toY + step; y += step) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // a refresh after the preview ended and the lives failed shows neither; without a preview the
    // first style 320 group moves up as 最新回看, later ones stay
    @Test
    public void withoutPreviewFirst320MovesUp() {
        // Each group has one card with a title and a date. The page has a 329 and two 320 groups,
        // so both the dropping and the moving of 320 groups show.
        String group = "{\"style\":%d,\"cards\":[{\"title\":\"%s\",\"date\":\"%s\"}]}";
        String cards = "{\"succeed\":1,\"cardgroups\":[" + String.format(group, 329, "栏目", "")
                + "," + String.format(group, 320, "回看一", "2024-01-01") + "," + String.format(group, 320, "回看二", "2024-01-02") + "]}";
        // The preview starts far in the future and the recommended list holds one empty item. The
        // expected first load is the preview as 320, a 329, and the page's 329, with the page's
        // 320 groups dropped.
        answer("{\"result\":[{\"title\":\"预告\",\"starttime\":\"2099-01-01T00:00:00\"}]}", "{\"data\":[{}]}", cards);
        start();
        assertEquals(List.of(320, 329, 329), styles());
        // On refresh the preview list is empty and the recommended lives fail. The first 320 group
        // then takes the top with "最新回看" as its date, and the second keeps its own date.
        answer("{\"result\":[]}", null, cards);
        drag(root.findViewById(R.id.refresh_layout), 0, 600);
        Wait.until(() -> styles().equals(List.of(320, 329, 320)));
        assertEquals("回看一", text(0, R.id.tv_card320_title));
        assertEquals("最新回看", text(0, R.id.tv_card320_date));
        assertEquals("2024-01-02", text(2, R.id.tv_card320_date));
    }

    // no network: the requests fail and the retry view shows; retry loads again, and an empty
    // group list shows the 1718 no-data picture
    @Test
    public void noNetworkRetryThenEmptyGroupListShows1718() {
        answer(null, null, null);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the first load fails and the page shows its retry view.
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        View retry = root.findViewById(R.id.page_state_retry);
        Wait.until(retry::isShown);
        answer(null, null, "{\"succeed\":1,\"cardgroups\":[]}");
        // The retry goes out on a connected Wi-Fi network and gets an empty group list.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        retry.performClick();
        // An empty group list becomes the single 1718 no-data row, and the page-state overlay is
        // hidden.
        assertEquals(List.of(1718), styles());
        assertEquals(View.GONE, root.findViewById(R.id.page_state).getVisibility());
    }
}
