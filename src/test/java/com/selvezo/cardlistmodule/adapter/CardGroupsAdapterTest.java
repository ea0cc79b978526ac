/*
 * Renders eleven card groups, one per style, in a RecyclerView tall enough to lay out every row at
 * once. One test flattens each row's texts and checks visibility, child counts and heights per
 * style. The other test taps cards and records where each goes: bottom-tab changes arrive as
 * MainBottomTabEvent through EventBus, routes with no page arrive as ARouter warnings, live cards
 * attach the shared list player, and one click starts NavEditorActivity. setUp installs the logger
 * and the EventBus subscription; tearDown removes both.
 */
package com.selvezo.cardlistmodule.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.DefaultLogger;
import com.alibaba.fastjson.JSON;
import com.selvezo.basemodule.usercenter.SelvezoUserInfo;
import com.selvezo.cardlistmodule.activity.NavEditorActivity;
import com.selvezo.cardlistmodule.entity.MainBottomTabEvent;
import com.selvezo.entity_module.cms.cardlist.CardGroup;
import com.selvezo.entity_module.hd.login.UserInfoGetEntity;
import com.selvezo.player_module.CCTVListLiveManager;
import com.selvezo.shishi.R;
import com.selvezo.testsupport.Activities;
import com.selvezo.testsupport.Wait;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

// each style renders its cards; clicks go where the code says
@RunWith(RobolectricTestRunner.class)
public class CardGroupsAdapterTest {
    @Rule
    public final Activities activities = new Activities();
    /**
     * Eleven groups in adapter order: 221 with five cards, 229, 300 with iconSet 1, 301, 320, 328
     * with a running live whose stream address cannot be played, 329, 343, 350 with two cards,
     * 1718 with no cards and an unknown style 999. Positions 0 to 10 in the tests follow this
     * order.
     */
    private static final String GROUPS = "[{style:221,cards:[{title:'直播',photo:{}},{title:'视频',photo:{}},{title:'融媒',photo:{}},"
            + "{title:'爆料',photo:{}},{title:'政务',link:'https://gov.example/',photo:{}}]},"
            + "{style:229,cards:[{link:'app://PAGE1',photo:{}}]},"
            + "{style:300,iconSet:1,cards:[{title:'新闻',link:'https://a.example/',channelname:'新闻台',date:'2024-05-01 10:00',photo:{}}]},"
            + "{style:301,cards:[{title:'短视频',link:'app://VIDE1',date:'2024-05-02 10:00',photo:{}}]},"
            + "{style:320,cards:[{title:'回看',date:'最新回看'}]},"
            + "{style:328,cards:[{title:'直播A',state:'1',channelname:'台A',video:{url_cd:'http://127.0.0.1:1/a'},photo:{}}]},"
            + "{style:329,cards:[{title:'正在直播'}]},{style:343,cards:[{title:'推荐'},{title:'本地'}]},"
            + "{style:350,cards:[{photo:{}},{photo:{}}]},{style:1718},{style:999,cards:[{title:'未知'}]}]";
    private final List<String> routed = new ArrayList<>();
    private final List<String> tabs = new ArrayList<>();
    private RecyclerView list;

    @Before
    public void setUp() {
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        // a route with no page in this program ends in this warning, naming its path
        ARouter.setLogger(new DefaultLogger() {
            @Override
            public void warning(String tag, String message) {
                routed.add(message);
            }
        });
        // Registering this test lets onTab receive the MainBottomTabEvents that card clicks post.
        EventBus.getDefault().register(this);
        AppCompatActivity activity = activities.build(AppCompatActivity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        CardGroupsAdapter adapter = new CardGroupsAdapter(activity);
        list.setAdapter(adapter);
        // A height of 30000 px lets the LinearLayoutManager lay out all eleven rows, so
        // findViewHolderForAdapterPosition finds every position and the wait for eleven children
        // can end.
        activity.setContentView(list, new ViewGroup.LayoutParams(-1, 30000));
        adapter.addData(new ArrayList<>(JSON.parseArray(GROUPS, CardGroup.class)));
        Wait.until(() -> list.getChildCount() == 11);
    }

    @After
    public void tearDown() {
        // The subscription and the logger are process-wide, so both are undone. Otherwise later
        // tests would deliver events to this instance or record into its list.
        EventBus.getDefault().unregister(this);
        ARouter.setLogger(new DefaultLogger());
    }

    @Subscribe
    public void onTab(MainBottomTabEvent event) {
        tabs.add(event.getTab1() + "," + event.getTab2());
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View inner(int position, int child) {
        return ((ViewGroup) row(position)).getChildAt(child);
    }

    /**
     * Walks the view tree depth first and joins every TextView's text, each followed by "|". Other
     * leaves add nothing. A 320 row with texts "回看" and "最新回看" gives "回看|最新回看|", and a row without
     * TextViews gives "".
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        String all = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all += texts(((ViewGroup) view).getChildAt(i));
        }
        return all;
    }

    @Test
    public void everyStyleRendersItsCards() {
        String all = "";
        for (int i = 0; i < 11; i++) all += texts(row(i)) + "/";
        // Rows are joined with "/". The 229 row has no text; the iconSet row's title starts with
        // padding spaces; dates show only the day; the 301 row has an empty TextView between title
        // and date; the running 328 card shows "直播中"; the 350 row has two empty texts; 1718 shows
        // "暂无数据"; style 999 shows nothing.
        assertEquals("直播|视频|融媒|爆料|政务|//　　 新闻|新闻台|2024-05-01|/短视频||2024-05-02|/回看|最新回看|/直播中|直播A|台A|/正在直播|/推荐|本地|/||/暂无数据|//", all);
        assertEquals(1, ((ViewGroup) row(1)).getChildCount());
        assertEquals(2, ((ViewGroup) row(8)).getChildCount());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.constraint_item_type).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.item_img_play).getVisibility());
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.item_img_play).getVisibility());
        // The 1718 no-data row takes space, while the unknown style is laid out with zero height.
        assertTrue(row(9).getHeight() > 0);
        assertEquals(0, row(10).getHeight());
    }

    @Test
    public void clicksGoWhereTheCodeSays() {
        // The first three cards of the 221 row each post a tab event with tab 1 and sub-tab 0, 1
        // or 2, in that order.
        for (int i = 0; i < 3; i++) inner(0, i).performClick();
        assertEquals(List.of("1,0", "1,1", "1,2"), tabs);
        // position 3: the login gate first (one-key login unavailable: the login dialog), then the route
        inner(0, 3).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        UserInfoGetEntity.DataDTO user = new UserInfoGetEntity.DataDTO();
        user.setUid("u1");
        SelvezoUserInfo.setUserInfo(user);
        inner(0, 3).performClick();
        inner(0, 4).performClick();
        // The source view of the 300 row routes to the channel details path.
        row(2).findViewById(R.id.source).performClick();
        inner(1, 0).performClick(); // app:// link: no page, no route
        // Exactly three warnings are expected, in click order: the tip-off page after login, the
        // H5 page for the card with an https link, and channel details.
        assertEquals(3, routed.size());
        assertTrue(routed.get(0).contains("/my_module/tip_off_info_activity"));
        assertTrue(routed.get(1).contains("/web_module/h5"));
        assertTrue(routed.get(2).contains("/channel_module/details"));
        // a running live plays inside its card through the shared list player
        row(5).performClick();
        assertEquals(row(5).findViewById(R.id.fl_card328_video), CCTVListLiveManager.getInstance().getPlayerInstance(list.getContext()).getParent());
        // the stream can't be played: the card shows its play button again
        Wait.until(() -> row(5).findViewById(R.id.iv_card328_play).getVisibility() == View.VISIBLE);
        // The second child of the 343 row starts NavEditorActivity rather than routing by path.
        inner(7, 1).performClick();
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(NavEditorActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
