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

import com.selvezo.cardlistmodule.local.BottomNavigation;
import com.selvezo.shishi.R;
import com.selvezo.shishi.activity.MainActivity;
import com.selvezo.shishi.config.SelvezoServiceConfig;
import com.selvezo.stubserver.StubServer;
import com.selvezo.testsupport.Activities;
import com.selvezo.testsupport.Wait;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// job 10 and the merge rules the stand-in data doesn't reach (those run against a small local
// server whose answers the test sets; a missing answer is a 500)
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ActivityListFragmentTest {
    @Rule
    public final Activities activities = new Activities();
    private static final Map<String, String> ANSWERS = new HashMap<>();
    private static String controlled;
    private View root;
    private RecyclerView list;

    @BeforeClass
    public static void servers() throws Exception {
        StubServer.start();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = ANSWERS.get(exchange.getRequestURI().getPath());
            byte[] bytes = (body == null ? "error" : body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        controlled = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void backToStubServer() {
        StubServer.start();
    }

    private static void answer(String fore, String best, String cards) {
        ANSWERS.put("/open/liveFormal/liveList/CHAL1531552299899171", fore);
        ANSWERS.put("/open/liveFormal/queryTuijian.do/CHAL1531552299899171", best);
        ANSWERS.put("/mobileinf/rest/cctv/cardgroups", cards);
        System.setProperty("selvezo.server", controlled);
        SelvezoServiceConfig.init();
    }

    // the app from its launcher, on the live tab's activity list
    private void start() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = activities.build(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ((BottomNavigation) activity.findViewById(R.id.bottom_navigation)).getBottomTab().getTabAt(1).select();
        Fragment live = activity.getSupportFragmentManager().findFragmentById(R.id.live_fragment);
        Wait.until(() -> !live.getChildFragmentManager().getFragments().isEmpty());
        root = live.getChildFragmentManager().getFragments().get(0).getView();
        list = root.findViewById(R.id.recycleview);
    }

    private List<Integer> styles() {
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        List<Integer> styles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) styles.add(list.getAdapter().getItemViewType(i));
        return styles;
    }

    private String text(int position, int id) {
        Wait.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    // the nearest future preview (the page's style 320 groups dropped), "正在直播", the running
    // and the coming live (the ended one skipped), then the page's groups; refresh reloads
    @Test
    public void mergesPreviewLivesAndGroupsAndRefreshes() {
        start();
        assertEquals(List.of(320, 329, 328, 328, 300, 301), styles());
        assertEquals("春季农业生产现场直播", text(0, R.id.tv_card320_title));
        assertTrue(text(0, R.id.tv_card320_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("正在直播", text(1, R.id.tv_card329_title));
        assertEquals("直播中", text(2, R.id.tv_card328_state));
        assertEquals("即将直播", text(3, R.id.tv_card328_state));

        int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // pull the list down past the header height and let go
        View refresh = root.findViewById(R.id.refresh_layout);
        for (int y = 0; y <= 600; y += 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 600, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Wait.until(() -> changes[0] > 1 && list.getAdapter().getItemCount() == 6);
    }

    // without a preview the first style 320 group moves up as 最新回看; later ones stay
    @Test
    public void withoutPreviewFirst320MovesUp() {
        String group = "{\"style\":%d,\"cards\":[{\"title\":\"%s\",\"date\":\"%s\"}]}";
        answer("{\"result\":[]}", "{\"data\":[]}", "{\"succeed\":1,\"cardgroups\":[" + String.format(group, 329, "栏目", "")
                + "," + String.format(group, 320, "回看一", "2024-01-01") + "," + String.format(group, 320, "回看二", "2024-01-02") + "]}");
        start();
        assertEquals(List.of(320, 329, 320), styles());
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
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        View retry = root.findViewById(R.id.page_state_retry);
        Wait.until(retry::isShown);
        answer(null, null, "{\"succeed\":1,\"cardgroups\":[]}");
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        retry.performClick();
        assertEquals(List.of(1718), styles());
        assertEquals(View.GONE, root.findViewById(R.id.page_state).getVisibility());
    }
}
