package com.selvezo.cardlistmodule.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvezo.basemodule.view.SelvezoRefreshLayout;
import com.selvezo.cardlistmodule.local.BottomNavigation;
import com.selvezo.shishi.R;
import com.selvezo.shishi.activity.MainActivity;
import com.selvezo.stubserver.StubServer;
import com.selvezo.testsupport.Wait;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * job 10: the live tab's activity list from the stand-in server: the nearest future preview, the
 * "正在直播" title, the running and coming recommended lives (the ended one skipped), then the page's
 * groups without their style 320 groups; pull to refresh loads it all again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ActivityListFragmentTest {
    private RecyclerView list;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private String text(int position, int id) {
        Wait.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private List<Integer> styles() {
        List<Integer> styles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) styles.add(list.getAdapter().getItemViewType(i));
        return styles;
    }

    @Test
    public void mergesPreviewLivesAndGroupsAndRefreshes() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ((BottomNavigation) activity.findViewById(R.id.bottom_navigation)).getBottomTab().getTabAt(1).select();
        Fragment live = activity.getSupportFragmentManager().findFragmentById(R.id.live_fragment);
        Wait.until(() -> live.getChildFragmentManager().getFragments().size() > 0);
        ActivityListFragment fragment = (ActivityListFragment) live.getChildFragmentManager().getFragments().get(0);
        list = fragment.getView().findViewById(R.id.recycleview);
        Wait.until(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(List.of(320, 329, 328, 328, 300, 301), styles());
        assertEquals("春季农业生产现场直播", text(0, R.id.tv_card320_title));
        assertTrue(text(0, R.id.tv_card320_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("正在直播", text(1, R.id.tv_card329_title));
        assertEquals("正在直播：棉田里的无人机", text(2, R.id.tv_card328_title));
        assertEquals("直播中", text(2, R.id.tv_card328_state));
        assertEquals("即将直播：夜游大巴扎", text(3, R.id.tv_card328_title));
        assertEquals("即将直播", text(3, R.id.tv_card328_state));
        assertEquals("直播预告：本周六天池音乐节", text(4, R.id.title));

        // pull to refresh: the adapter is emptied and filled again from new answers
        int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        SelvezoRefreshLayout refresh = fragment.getView().findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Wait.until(() -> changes[0] > 1 && list.getAdapter().getItemCount() == 6);
    }
}
