package com.selvezo.cardlistmodule.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selvezo.shishi.R;
import com.selvezo.testsupport.Wait;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ActivityListFragment's merge rules that the stand-in data does not reach (job 10 covers the preview
 * path), against a small local server whose answers each test sets
 * (a missing answer is a 500).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityListMergeTest {
    private static final String FORE = "/open/liveFormal/liveList/CHAL1531552299899171";
    private static final String BEST = "/open/liveFormal/queryTuijian.do/CHAL1531552299899171";
    private static final String CARDS = "/mobileinf/rest/cctv/cardgroups";
    private static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static String oldServer;
    private RecyclerView list;
    private View pageState;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = ANSWERS.get(exchange.getRequestURI().getPath());
            byte[] bytes = (body == null ? "error" : body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        oldServer = System.getProperty("selvezo.server");
        System.setProperty("selvezo.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        if (oldServer == null) System.clearProperty("selvezo.server");
        else System.setProperty("selvezo.server", oldServer);
    }

    private void start() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ActivityListFragment()).commitNow();
        list = activity.findViewById(R.id.recycleview);
        pageState = activity.findViewById(R.id.page_state);
    }

    private List<Integer> styles() {
        List<Integer> styles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) styles.add(list.getAdapter().getItemViewType(i));
        return styles;
    }

    private String text(int position, int id) {
        Wait.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String group(int style, String title, String date) {
        return "{\"style\":" + style + ",\"cards\":[{\"title\":\"" + title + "\",\"date\":\"" + date + "\",\"link\":\"u\",\"photo\":{}}]}";
    }

    // without a preview the first style 320 group moves up as 最新回看, later ones stay in place
    @Test
    public void withoutPreviewFirst320MovesUp() {
        ANSWERS.put(FORE, "{\"result\":[]}");
        ANSWERS.put(BEST, "{\"message\":\"ok\",\"data\":[]}");
        ANSWERS.put(CARDS, "{\"succeed\":1,\"cardgroups\":[" + group(329, "栏目", "") + "," + group(320, "回看一", "2024-01-01")
                + "," + group(320, "回看二", "2024-01-02") + "]}");
        start();
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(List.of(320, 329, 320), styles());
        assertEquals("回看一", text(0, R.id.tv_card320_title));
        assertEquals("最新回看", text(0, R.id.tv_card320_date));
        assertEquals("2024-01-02", text(2, R.id.tv_card320_date));
    }

    // no network: every request fails, the retry view shows; retry with the network back loads
    // again, and an empty group list shows the 1718 no-data picture
    @Test
    public void noNetworkRetryThenEmptyGroupListShows1718() {
        ANSWERS.clear();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        View retry = pageState.findViewById(R.id.page_state_retry);
        Wait.until(() -> retry.isShown());
        ANSWERS.put(CARDS, "{\"succeed\":1,\"cardgroups\":[]}");
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        retry.performClick();
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(List.of(1718), styles());
        assertEquals(View.GONE, pageState.getVisibility());
    }
}
