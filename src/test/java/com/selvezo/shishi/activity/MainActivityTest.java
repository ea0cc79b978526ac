/*
 * Starts MainActivity from the launcher intent against StubServer and checks the bottom tabs, the
 * top bar that follows scrolling, tab events, the update flow and the double-back exit. After a
 * test registers this object with EventBus, posted collects the tempY of every RvChangeEntity,
 * which shows the scroll offsets reported to the top bar. Each test gets its own files directory,
 * so FileProvider's static root cache is cleared before each test. After each test the
 * subscription is dropped and StubServer.start is called again. The update tests expect the server
 * to offer version 1.2.0.
 */
package com.selvezo.shishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selvezo.basemodule.SelvezoConstants;
import com.selvezo.basemodule.utils.UpdateUtils;
import com.selvezo.c_utils.app.SelvezoAppUtils;
import com.selvezo.c_utils.device.SelvezoDensityUtils;
import com.selvezo.c_utils.file.SelvezoSPUtils;
import com.selvezo.cardlistmodule.entity.MainBottomTabEvent;
import com.selvezo.cardlistmodule.entity.RvChangeEntity;
import com.selvezo.cardlistmodule.local.BottomNavigation;
import com.selvezo.shishi.R;
import com.selvezo.stubserver.StubServer;
import com.selvezo.testsupport.Activities;
import com.selvezo.testsupport.ControlledServer;
import com.selvezo.testsupport.Wait;
import com.selvezo.tipsmodule.dialog.MyDialog;
import com.selvezo.us_appupdate.UpdateDialog;
import com.selvezo.us_appupdate.dowloadmanager.SelvezoDownloadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Activities activities = new Activities();

    private static final String VERSIONS = "/shisanshimobileinf/rest/xinjiang/versions/versionData";
    /**
     * Fragment container ids in bottom-tab order, so FRAGMENTS[i] belongs to tab i.
     */
    private static final int[] FRAGMENTS = {R.id.index_fragment, R.id.live_fragment, R.id.short_video_fragment,
            R.id.integrated_media_fragment, R.id.service_fragment};
    /**
     * Filled by onRvChange while this object is registered; tests clear it or remember its size to
     * read only new offsets.
     */
    private final List<Integer> posted = new ArrayList<>();
    private MainActivity activity;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Subscribe
    public void onRvChange(RvChangeEntity entity) {
        posted.add(entity.getTempY());
    }

    // FileProvider keeps its roots in a static cache, but each Robolectric test has its own files dir
    @Before
    public void clearFileProviderRoots() throws Exception {
        // Reads the private static sCache by reflection; once it is emptied, FileProvider builds
        // its roots again from the current test's files directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        // Only tests that registered this object need it unregistered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        StubServer.start();
    }

    private void start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Each call builds a new MainActivity through the rule and replaces the field, so later
        // checks look at the newest instance.
        activity = (MainActivity) activities.build(MainActivity.class, intent).setup().get();
    }

    private TabLayout bottomTab() {
        return ((BottomNavigation) activity.findViewById(R.id.bottom_navigation)).getBottomTab();
    }

    private Fragment fragment(int id) {
        return activity.getSupportFragmentManager().findFragmentById(id);
    }

    // five tabs, each shows its own fragment with its card groups; first hot word with status "1"
    @Test
    public void tabsShowTheirFragmentsAndHotWord() {
        start();
        TextView search = activity.findViewById(R.id.search_text);
        // The hot word arrives asynchronously, so any text at all is awaited before the exact
        // value is compared.
        Wait.until(() -> search.getText().length() > 0);
        assertEquals("天山天池", search.getText().toString());
        // Registered after start, so posted holds only offsets caused by what the test does next.
        EventBus.getDefault().register(this);
        TabLayout tabs = bottomTab();
        String[] names = {"首页", "直播", "视频", "融媒", "服务"};
        assertEquals(names.length, tabs.getTabCount());
        // The order 2, 3, 4, 1, 0 makes every tab, index 0 included, the target of a switch from
        // another tab.
        for (int i : new int[]{2, 3, 4, 1, 0}) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.title);
            assertEquals(names[i], title.getText().toString());
            posted.clear();
            tabs.getTabAt(i).select();
            Wait.until(() -> !fragment(FRAGMENTS[i]).isHidden());
            // Exactly one fragment is visible, the one at index i.
            for (int j = 0; j < FRAGMENTS.length; j++) assertEquals(i == j, !fragment(FRAGMENTS[j]).isHidden());
            // Every tab switch posts at least one RvChangeEntity.
            assertFalse(posted.isEmpty());
            // The live tab's list is not checked; every other tab must load at least one card
            // group into its recycleview.
            if (i != 1) {
                RecyclerView list = fragment(FRAGMENTS[i]).getView().findViewById(R.id.recycleview);
                Wait.until(() -> list.getAdapter().getItemCount() > 0);
            }
        }
    }

    // above the top, within 250dp and past it: bar colours, divider alpha, status-bar mode
    @Test
    public void topBarFollowsScrollOffset() {
        start();
        RecyclerView list = fragment(R.id.index_fragment).getView().findViewById(R.id.recycleview);
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        EventBus.getDefault().register(this);
        // A 40 px scroll of the index list posts its offset, so the last value is 40.
        list.scrollBy(0, 40);
        assertEquals(40, (int) posted.get(posted.size() - 1));
        // another tab posts 0; choosing the index tab again gives the offset back
        bottomTab().getTabAt(1).select();
        assertEquals(0, (int) posted.get(posted.size() - 1));
        int from = posted.size();
        bottomTab().getTabAt(0).select();
        Wait.until(() -> posted.subList(from, posted.size()).contains(40));
        // a reload that leaves the list at its top (a one-group page) gives the bar back its top look
        ControlledServer.answer("/mobileinf/rest/cctv/cardgroups", "{\"succeed\":1,\"cardgroups\":[{\"style\":329,\"cards\":[{\"title\":\"要闻\"}]}]}");
        bottomTab().getTabAt(1).select();
        bottomTab().getTabAt(0).select();
        // One child means the new one-group page has been laid out.
        Wait.until(() -> list.getChildCount() == 1);
        assertEquals(0, (int) posted.get(posted.size() - 1));
        assertEquals(0f, activity.findViewById(R.id.bottom_line).getAlpha(), 0.001f);
        // The colour blend spans 250dp converted to pixels; half is the midpoint offset.
        float duration = SelvezoDensityUtils.dpToPx(250f);
        int red = activity.getColor(R.color.color_DA180A);
        int half = (int) (duration / 2);
        ArgbEvaluator evaluator = new ArgbEvaluator();
        // Three offsets: 10 above the top, halfway, and 10 past the span. For example, with a 500
        // px span, half is 250 and the blend fraction is 0.5.
        int[] ys = {-10, half, (int) duration + 10};
        // Background goes from the red colour resource to white, and the title from white to
        // 0xFF454545, by ArgbEvaluator at fraction half/duration; outside the span each stays at
        // its end colour.
        int[] bgs = {red, (int) evaluator.evaluate(half / duration, red, Color.WHITE), Color.WHITE};
        int[] titles = {Color.WHITE, (int) evaluator.evaluate(half / duration, Color.WHITE, 0xFF454545), 0xFF454545};
        // Divider alpha equals the fraction, held at 0 above the top and at 1 past the span; the
        // light status-bar flag is off only above the top.
        float[] alphas = {0f, half / duration, 1f};
        boolean[] light = {false, true, true};
        TextView title = activity.findViewById(R.id.top_title);
        View bar = activity.findViewById(R.id.top_search_view);
        View line = activity.findViewById(R.id.bottom_line);
        for (int k = 0; k < ys.length; k++) {
            RvChangeEntity entity = new RvChangeEntity();
            entity.setTempY(ys[k]);
            // Posting the event directly drives the top bar without scrolling the list.
            EventBus.getDefault().post(entity);
            assertEquals(bgs[k], ((ColorDrawable) bar.getBackground()).getColor());
            assertEquals(titles[k], title.getCurrentTextColor());
            assertEquals(alphas[k], line.getAlpha(), 0.001f);
            assertEquals(light[k], (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        }
    }

    // MainBottomTabEvent(1, 1) opens the live tab's second sub-tab; a sub-tab past them or another tab's event selects none
    @Test
    public void bottomTabEventSelectsTabAndSubTab() {
        start();
        // Bottom tab 1 with its sub-tab 1.
        EventBus.getDefault().post(new MainBottomTabEvent(1, 1));
        Fragment live = fragment(R.id.live_fragment);
        Wait.until(() -> !live.isHidden());
        TabLayout subTabs = live.getView().findViewById(R.id.live_tab);
        assertEquals(1, bottomTab().getSelectedTabPosition());
        assertEquals(1, subTabs.getSelectedTabPosition());
        // Waits until both child fragments exist; only the AudioListFragment is shown for sub-tab
        // 1.
        Wait.until(() -> live.getChildFragmentManager().getFragments().size() == 2);
        for (Fragment child : live.getChildFragmentManager().getFragments()) {
            assertEquals(child instanceof com.selvezo.cardlistmodule.fragment.AudioListFragment, !child.isHidden());
        }
        EventBus.getDefault().post(new MainBottomTabEvent(1, 2));
        assertEquals(1, subTabs.getSelectedTabPosition());
        // an event for another bottom tab leaves the live sub-tabs alone
        EventBus.getDefault().post(new MainBottomTabEvent(0, 0));
        // The bottom tab follows the event while the live sub-tab stays on 1.
        assertEquals(0, bottomTab().getSelectedTabPosition());
        assertEquals(1, subTabs.getSelectedTabPosition());
    }

    // a newer version shows UpdateDialog; "update now" asks for storage, then downloads; download complete opens the installer
    @Test
    public void newerVersionDownloadsAndInstalls() {
        Application app = RuntimeEnvironment.getApplication();
        start();
        // The version check answers asynchronously, so the test waits for the dialog.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.update_version)).getText().toString().contains("1.2.0"));
        assertFalse(dialog.isForceUpdate());
        dialog.findViewById(R.id.update_now).performClick();
        // Without storage permission the click starts no download, and the id stays 0.
        assertEquals(0, SelvezoDownloadManager.getInstance().getDownloadId());
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(app).grantPermissions(storage);
        // Calls the activity's permission result handler directly with both storage permissions
        // granted, which starts the download.
        activity.onRequestPermissionsResult(SelvezoConstants.Permission.MAIN_PERMISSION_CODE, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        long id = SelvezoDownloadManager.getInstance().getDownloadId();
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        // The enqueued request's URI is the package address from the version answer.
        assertEquals("https://app.mediahub.example/download/shishi-1.2.0.apk",
                shadowOf(shadowOf(manager).getRequest(id)).getUri().toString());
        // The update dialog is dismissed once the download has been enqueued.
        assertFalse(dialog.isShowing());
        // A completion broadcast carrying that id makes the activity start an ACTION_VIEW install
        // intent with a content URI from the app's FileProvider authority, and the stored id is
        // reset to 0.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.selvezo.shishi.fileProvider", install.getData().getAuthority());
        assertEquals(0, SelvezoDownloadManager.getInstance().getDownloadId());
        // Worked example of versionToNum: 1.2.10 gives 100020010, that is 1 followed by 0002 and
        // 0010; an empty string gives 0.
        assertEquals(100020010, (int) UpdateUtils.versionToNum("1.2.10"));
        assertEquals(0, (int) UpdateUtils.versionToNum(""));
    }

    // "不再提示" on a non-forced update skips that version at the next start, not a newer one
    @Test
    public void noTipsSkipsThatVersionOnly() throws Exception {
        start();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog first = (UpdateDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) first.findViewById(R.id.update_no_tips)).setChecked(true);
        // With no-tips checked, closing with later saves this version as the one to skip.
        first.findViewById(R.id.update_later).performClick();
        // Remembers how many version requests were made, so the next start can be shown to have
        // asked again.
        int asked = StubServer.received(VERSIONS).size();
        start();
        Wait.until(() -> StubServer.received(VERSIONS).size() > asked);
        // The pause lets a late dialog appear; the first dialog still being the latest shows none
        // was opened for the skipped version.
        Thread.sleep(300);
        Wait.until(() -> true);
        assertSame(first, ShadowDialog.getLatestDialog());
        // a user who skipped an older version is offered this one
        SelvezoSPUtils.put(SelvezoConstants.SPKey.UPDATE_NO_TIPS_VERSION, "1.1.3");
        start();
        Wait.until(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    // a downloaded package shows the install dialog; the same version removes the old package
    @Test
    public void existingPackageInstallsAndSameVersionRemovesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // init fixes the package path; an empty file there counts as an already downloaded
        // package.
        SelvezoDownloadManager.getInstance().init(app);
        File apk = new File(SelvezoDownloadManager.getInstance().getFilePath());
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        start();
        // With a package present, start shows a MyDialog titled with the update tips instead of
        // UpdateDialog.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof MyDialog);
        MyDialog dialog = (MyDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.update_tips), ((TextView) dialog.findViewById(R.id.tv_my_dialog_title)).getText().toString());
        dialog.findViewById(R.id.btn_my_dialog_yes).performClick();
        // Confirming opens the installer, and the activity keeps running.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());

        // Reports the installed version as 1.2.0, the same as the offered one, so the next start
        // deletes the leftover package.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.2.0";
        start();
        Wait.until(() -> !apk.exists());
    }

    // the first back shows the exit toast and stays, the second finishes
    @Test
    public void backTwiceExits() {
        start();
        // The first back press shows the exit toast built from two strings around the app name.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.click_aging_exit) + SelvezoAppUtils.getAppName()
                + activity.getString(R.string.app), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // A second press right after the first finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
