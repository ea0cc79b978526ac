/*
 * Runs the app's main screen, where a bottom TabLayout switches between five fragments declared in
 * the layout and a top search bar changes color as a scroll offset changes. Tab changes and scroll
 * offsets travel as EventBus events: the tab listener posts an RvChangeEntity that this activity's
 * own onRvChange receives, and other events select tabs or close the floating player. On creation
 * it also fetches a hot search word and checks for an app update. The update path shares
 * downReceiver, packageUrl and updateDialog across a DownloadManager download, a storage
 * permission request and an install prompt. It also uploads stored crash info and shows blocking
 * dialogs on rooted or emulated devices.
 */
package com.selvezo.shishi.activity;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvezo.basemodule.SelvezoConstants;
import com.selvezo.basemodule.base.BaseActivity;
import com.selvezo.basemodule.floatview.floatUtil.FloatWindow;
import com.selvezo.basemodule.utils.EmulatorCheckUtils;
import com.selvezo.basemodule.utils.RootCheckutils;
import com.selvezo.basemodule.utils.ThemeUtils;
import com.selvezo.basemodule.utils.UpdateUtils;
import com.selvezo.basemodule.window.AudioWindowView;
import com.selvezo.c_toast.SelvezoToast;
import com.selvezo.c_utils.app.SelvezoAppUtils;
import com.selvezo.c_utils.app.SelvezoResUtils;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.c_utils.device.SelvezoDensityUtils;
import com.selvezo.c_utils.file.SelvezoFileUtils;
import com.selvezo.c_utils.file.SelvezoSPUtils;
import com.selvezo.cardlistmodule.entity.MainBottomTabEvent;
import com.selvezo.cardlistmodule.entity.MainFragmentTabEvent;
import com.selvezo.cardlistmodule.entity.RvChangeEntity;
import com.selvezo.cardlistmodule.local.BottomNavigation;
import com.selvezo.cardlistmodule.local.TopSearchView;
import com.selvezo.commentmodule.dialog.FloatWimdowEvent;
import com.selvezo.entity_module.cms.appupdate.AppUpdateEntity;
import com.selvezo.entity_module.cms.appupdate.params.AppUpdateParams;
import com.selvezo.entity_module.cms.dataacquisition.DataAcquisitionEntity;
import com.selvezo.entity_module.cms.search.HotWordEntity;
import com.selvezo.entity_module.cms.search.params.HotWordParams;
import com.selvezo.mymodule.onekey.OneKeyLogin;
import com.selvezo.player_module.CCTVListLiveManager;
import com.selvezo.player_module.CCTVListVideoManager;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.service_cms_module.http.appupdate.service.SelvezoAppUpdateService;
import com.selvezo.service_cms_module.http.dataacquisition.service.SelvezoDataAcquisitionService;
import com.selvezo.service_cms_module.http.search.service.SelvezoHotWordService;
import com.selvezo.shishi.MyApplication;
import com.selvezo.shishi.R;
import com.selvezo.shishi.config.SelvezoConfig;
import com.selvezo.shishi.exception.ExceptionUtils;
import com.selvezo.shishi.fragment.IndexFragment;
import com.selvezo.shishi.fragment.IntegratedMediaFragment;
import com.selvezo.shishi.fragment.LiveFragment;
import com.selvezo.shishi.fragment.ServiceFragment;
import com.selvezo.shishi.fragment.ShortVideoFragment;
import com.selvezo.shishi.utils.FragmentUitls;
import com.selvezo.tipsmodule.dialog.MyDialog;
import com.selvezo.us_appupdate.UpdateDialog;
import com.selvezo.us_appupdate.dowloadmanager.SelvezoDownloadManager;
import com.selvezo.videodetailsmodule.view.FloatPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.lahm.library.EasyProtectorLib;
import com.lahm.library.EmulatorCheckCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Listens for download-complete broadcasts; created once by registerReceiver and unregistered
     * and nulled in onDestroy.
     */
    private BroadcastReceiver downReceiver;
    /**
     * Package URL of the latest update offer, kept so onRequestPermissionsResult can retry
     * updateApk after the user grants storage access.
     */
    private String packageUrl;
    private UpdateDialog updateDialog;
    // 权限
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The bottom tab bar, whose tab titles decide which fragment is shown.
     */
    private BottomNavigation mBottomNav;
    private TopSearchView mTopSearchView;
    /**
     * Title text of the selected tab, compared against the five labels below to pick a branch in
     * onTabSelected.
     */
    private String mBottomNavName = "";
    /**
     * The five tab labels are read from string resources when the activity is constructed and must
     * match the tab titles exactly, because tabs are matched by text and not by position.
     */
    private String mIndex = SelvezoResUtils.getString(R.string.button_nav_index);
    private String mLive = SelvezoResUtils.getString(R.string.button_nav_live);
    private String mService = SelvezoResUtils.getString(R.string.button_nav_service);
    private String mVideo = SelvezoResUtils.getString(R.string.button_nav_video);
    private String mMedia = SelvezoResUtils.getString(R.string.button_nav_integrated_media);
    private IndexFragment mIndexFragment;
    private LiveFragment mLiveFragment;
    private ServiceFragment mServiceFragment;
    private ShortVideoFragment mShortVideoFragment;
    private IntegratedMediaFragment mIntegratedMediaFragment;
    /**
     * Index of the last selected tab; it is only written and logged here.
     */
    private int position;
    /**
     * Time of the last back press that showed the exit toast, in milliseconds; 0 until the first
     * press.
     */
    private long time;
    /**
     * Last scroll offset received in onRvChange; it is restored when returning to the index tab so
     * the header colors match that tab's list.
     */
    private int tempY = 0;
    /**
     * Scroll distance, 250dp converted to pixels, over which the header blends fully from its
     * start colors to its end colors.
     */
    private float duration = SelvezoDensityUtils.dpToPx(250f);
    //颜色渐变估值器
    private ArgbEvaluator evaluator = new ArgbEvaluator();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps below run in this order: SDK setup and EventBus registration come before any
        // event can be posted, the layout is inflated before initView looks up views, and
        // listeners are attached before default tabs are added.
        super.onCreate(savedInstanceState);
        // Three third-party SDKs are initialised through SelvezoConfig before the screen is built.
        SelvezoConfig.initGeTuiSdk();
        SelvezoConfig.initUmeng();
        SelvezoConfig.initWeiXin();
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_main);
        // Records the route path of this activity with the base class.
        setActivityType("/main_module/main_activity");
        initView();
        setListener();
        initData();
        checkAppUpdate();
        ThemeUtils.setMournColorStyle(this, null);
        new OneKeyLogin().prepare(MainActivity.this);
        uploadException();
        checkRootAndEmulator();
    }

    public void initView() {
        mBottomNav = findViewById(R.id.bottom_navigation);
        mTopSearchView = findViewById(R.id.top_search_view);
        // The fragments are declared in the layout, so they exist once setContentView has run and
        // can be fetched by id here.
        initFragment();
    }

    public void setListener() {
        //Add tab selection listener
        mBottomNav.getBottomTab().addOnTabSelectedListener(mBottomNavListener);
        //Add default tabs with the first one selected by default
        mBottomNav.addDefaultTabs(0);
        // Swipe-to-go-back is turned off because this is the main screen.
        setSwipeBackEnable(false);
    }

    /**
     * Requests the hot search words and shows the first one whose status is "1" in the search bar;
     * a null result or empty list leaves the search bar unchanged.
     */
    public void initData() {
        SelvezoHotWordService service = new SelvezoHotWordService();
        HotWordParams params = new HotWordParams();
        service.execute(params, new SelvezoSimpleCallback<HotWordEntity>() {
            @Override
            public void onSuccess(HotWordEntity hotWordEntity) {
                super.onSuccess(hotWordEntity);
                // The callback may run after the request completes, so a null entity simply ends
                // it.
                if (hotWordEntity == null) return;
                List<HotWordEntity.Hotword> hotword = hotWordEntity.getHotword();
                if (hotword != null && hotword.size() > 0) {
                    for (int i = 0; i < hotword.size(); i++) {
                        if (hotword.get(i).getStatus().equals("1")) {
                            mTopSearchView.setData(hotword.get(i).getHotword());
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the five layout fragments, shows only the index fragment and tells the list video
     * manager that the index tab is the active one.
     */
    private void initFragment() {
        mIndexFragment = (IndexFragment) getSupportFragmentManager().findFragmentById(R.id.index_fragment);
        mIndexFragment.setBottomNavName(mIndex);
        mLiveFragment = (LiveFragment) getSupportFragmentManager().findFragmentById(R.id.live_fragment);
        mIntegratedMediaFragment = (IntegratedMediaFragment) getSupportFragmentManager().findFragmentById(R.id.integrated_media_fragment);
        mShortVideoFragment = (ShortVideoFragment) getSupportFragmentManager().findFragmentById(R.id.short_video_fragment);
        mServiceFragment = (ServiceFragment) getSupportFragmentManager().findFragmentById(R.id.service_fragment);
        FragmentTransaction showTransaction = getSupportFragmentManager().beginTransaction();
        showTransaction.show(mIndexFragment);
        showTransaction.hide(mLiveFragment);
        showTransaction.hide(mIntegratedMediaFragment);
        showTransaction.hide(mShortVideoFragment);
        showTransaction.hide(mServiceFragment);
        // Commits even if the state was already saved, so the first show or hide is not refused by
        // an exception.
        showTransaction.commitAllowingStateLoss();
        CCTVListVideoManager.getInstance().setAutoFragmentTab(mIndexFragment.getTag());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both the list video and the live players are paused whenever the activity leaves the
        // foreground.
        CCTVListVideoManager.getInstance().pauseAll();
        CCTVListLiveManager.getInstance().pauseAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The registration check avoids an exception if EventBus has already dropped this
        // subscriber.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (null != downReceiver) {
            // The receiver is nulled after unregistering so a later call cannot unregister it
            // twice.
            unregisterReceiver(downReceiver);
            downReceiver = null;
        }
    }

    /**
     * Chooses the fragment by the selected tab's title text. Each branch switches fragments, sets
     * whether the audio window and list autoplay are on, and tells the video manager which
     * fragment's tag is active. The branch also sets the scroll offset to post.
     */
    private TabLayout.OnTabSelectedListener mBottomNavListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            position = tab.getPosition();
            SelvezoLogUtils.i("当前选中下导航索引：" + position);
            mBottomNav.setTabSelect(tab, true);
            // A tab without a title view gets an empty name, which matches none of the branches
            // below.
            TextView textView = tab.getCustomView().findViewById(R.id.title);
            if (textView != null) {
                mBottomNavName = textView.getText().toString();
            } else {
                mBottomNavName = "";
            }
            RvChangeEntity entity = new RvChangeEntity();
            if (mIndex.equals(mBottomNavName) ) {
                // The index tab reloads its top navigation data and reposts its saved scroll
                // offset so the header goes back to the colors it had for that list.
                FragmentUitls.switchFragment(MainActivity.this, mIndexFragment, mIndex);
                mIndexFragment.reqTopNavData("nav", false);
                entity.setTempY(tempY);
                AudioWindowView.getInstance().setAudioShow(true);
                SelvezoConstants.LIST_VIEW_IS_PLAYING = true;
                CCTVListVideoManager.getInstance().setAutoFragmentTab(mIndexFragment.getTag());
            } else if (mLive.equals(mBottomNavName) ) {
                FragmentUitls.switchFragment(MainActivity.this, mLiveFragment, mLive);
                // Every other tab posts offset 0, which onRvChange turns into the header's start
                // colors and a non-light status bar.
                entity.setTempY(0);
                AudioWindowView.getInstance().setAudioShow(false);
                SelvezoConstants.LIST_VIEW_IS_PLAYING = false;
                CCTVListVideoManager.getInstance().setAutoFragmentTab(mLiveFragment.getTag());
            } else if (mVideo.equals(mBottomNavName)) {
                FragmentUitls.switchFragment(MainActivity.this, mShortVideoFragment, mVideo);
                entity.setTempY(0);
                AudioWindowView.getInstance().setAudioShow(true);
                SelvezoConstants.LIST_VIEW_IS_PLAYING = true;
                CCTVListVideoManager.getInstance().setAutoFragmentTab(mShortVideoFragment.getTag());
            } else if (mMedia.equals(mBottomNavName) ) {
                FragmentUitls.switchFragment(MainActivity.this, mIntegratedMediaFragment, mMedia);
                entity.setTempY(0);
                AudioWindowView.getInstance().setAudioShow(true);
                SelvezoConstants.LIST_VIEW_IS_PLAYING = false;
                CCTVListVideoManager.getInstance().setAutoFragmentTab(mIntegratedMediaFragment.getTag());
            } else if (mService.equals(mBottomNavName) ) {
                FragmentUitls.switchFragment(MainActivity.this, mServiceFragment, mService);
                entity.setTempY(0);
                AudioWindowView.getInstance().setAudioShow(true);
                SelvezoConstants.LIST_VIEW_IS_PLAYING = false;
                CCTVListVideoManager.getInstance().setAutoFragmentTab(mServiceFragment.getTag());
            }
            // The entity is posted even when no branch matched; this activity receives it in
            // onRvChange, which recolors the header.
            EventBus.getDefault().post(entity);
            // Any playback in the list and live players is paused on every tab change.
            CCTVListVideoManager.getInstance().pauseAll();
            CCTVListLiveManager.getInstance().pauseAll();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Resets the tab's selected look; onTabReselected does nothing, so tapping the current
            // tab changes nothing.
            mBottomNav.setTabSelect(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Recolors the top search bar from the scroll offset. Below 0 it uses the start colors, above
     * duration the end colors, and in between it blends by tempY / duration. For example, where
     * 250dp is 500px, an offset of 250 gives a fraction of 0.5, so each color is halfway between
     * its two ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRvChange(RvChangeEntity entity) {
        if (entity == null) return;
        // The offset is stored so the index branch of the tab listener can post it again later.
        tempY = entity.getTempY();
        int bg;
        int titleColor;
        int infoColor;
        if (tempY < 0) {
            bg = SelvezoResUtils.getColor(R.color.color_DA180A);
            titleColor = Color.parseColor("#FFFFFF");
            infoColor = Color.parseColor("#FFFFFF");
        } else if (tempY > duration) {
            bg = Color.parseColor("#FFFFFF");
            titleColor = Color.parseColor("#454545");
            infoColor = Color.parseColor("#999999");
        } else {
            // ArgbEvaluator blends each ARGB channel separately by the fraction, from the
            // color_DA180A resource to white for the background.
            bg = (int) evaluator.evaluate(tempY / duration, SelvezoResUtils.getColor(R.color.color_DA180A), Color.parseColor("#FFFFFF"));
            titleColor = (int) evaluator.evaluate(tempY / duration, Color.parseColor("#FFFFFF"), Color.parseColor("#454545"));
            infoColor = (int) evaluator.evaluate(tempY / duration, Color.parseColor("#FFFFFF"), Color.parseColor("#999999"));
        }
        mTopSearchView.setNoBackground(bg,titleColor,infoColor);
        // The alpha is the same fraction, so the search bar fades in over the same distance.
        mTopSearchView.setViewAlpha(tempY / duration);
        // The 100 compared here is in raw pixels, not dp, so the status bar switches to light mode
        // at a screen-dependent scroll distance.
        if(tempY < 100){
            setStatusBarLightMode(false);
        } else {
            setStatusBarLightMode(true);
        }
    }

    /**
     * 检查更新
     */
    private void checkAppUpdate() {
        // The completion receiver is registered before the request so a download started from the
        // dialog is always heard.
        registerReceiver();
        SelvezoDownloadManager.getInstance().init(MainActivity.this);
        SelvezoLogUtils.i("checkAppUpdate getVersionName：Android_" + SelvezoAppUtils.getVersionName() + "_shishi");
        AppUpdateParams appUpdateParams = new AppUpdateParams();
        // The server is sent an identifier built from the installed version name, in the form
        // Android_<version>_shishi.
        appUpdateParams.setJson("Android_" + SelvezoAppUtils.getVersionName() + "_shishi");
        SelvezoAppUpdateService updateService = new SelvezoAppUpdateService();
        updateService.execute(appUpdateParams, new SelvezoSimpleCallback<AppUpdateEntity>() {
            @Override
            public void onSuccess(AppUpdateEntity result) {
                super.onSuccess(result);
                if (result == null) return;
                int succeed = result.getSucceed();
                // Only a response with succeed == 1 and a result body is acted on; anything else
                // leaves the update state untouched.
                if (1 == succeed && result.getResult() != null) {
                    final AppUpdateEntity.ResultBean resultBean = result.getResult();
                    String versionNo = "";
                    // An exception while reading the version leaves versionNo empty, and that
                    // empty string is what versionToNum then compares.
                    try {
                        versionNo = result.getResult().getVersionNo();
                    } catch (Exception e) {

                    }
                    String versionName = SelvezoAppUtils.getVersionName();
                    // A newer server version leads to the prompts below. Otherwise the else branch
                    // deletes a leftover package and forgets the stored download id.
                    if (UpdateUtils.versionToNum(versionNo) > UpdateUtils.versionToNum(versionName)) {
                        //判断是否不再提示该版本
                        boolean isNoTips = (boolean) SelvezoSPUtils.get(SelvezoConstants.SPKey.UPDATE_NO_TIPS, false);
                        String version = (String) SelvezoSPUtils.get(SelvezoConstants.SPKey.UPDATE_NO_TIPS_VERSION, "");
                        // Stops when the user asked not to be told about this exact version again
                        // and the server's forceupdate flag is 1.
                        if (isNoTips && version.equals(resultBean.getVersionNo()) && 1 == resultBean.getForceupdate())
                            return;
                        //判断是否正在下载
                        if (SelvezoDownloadManager.getInstance().getDownloadId() != 0 && SelvezoDownloadManager.getInstance().isDownloading()
                                && 1 == resultBean.getForceupdate()) return;
                        //判断安装包是否存在，避免重新下载
                        if (SelvezoFileUtils.isFileExists(SelvezoDownloadManager.getInstance().getFilePath())
                                && !SelvezoDownloadManager.getInstance().isDownloading()) {
                            // A finished package already on disk goes straight to the install
                            // prompt instead of being downloaded again; forceupdate == 0 is passed
                            // as that dialog's force flag.
                            showInstallDialog(resultBean.getForceupdate() == 0);
                            return;
                        }
                        updateDialog = new UpdateDialog(MainActivity.this);
                        updateDialog.setContent(resultBean.getVersionDescribe());
                        updateDialog.setVersion(resultBean.getVersionNo());
                        // The dialog's force flag is set from forceupdate == 0, and the callbacks
                        // below read it back through isForceUpdate.
                        updateDialog.setForceUpdate(resultBean.getForceupdate() == 0);
                        updateDialog.setListener(new UpdateDialog.UpdateClickListener() {
                            @Override
                            public void onUpdateLater() {
                                updateDialog.dismiss();
                                // Dismissing with the force flag set closes the activity.
                                if (updateDialog.isForceUpdate()) finish();
                            }

                            @Override
                            public void onUpdateNow() {
                                // The URL is stored in a field so a permission grant can restart
                                // the same download.
                                packageUrl = result.getResult().getPackageUrl();
                                updateApk(packageUrl);
                            }
                        });
                        updateDialog.show();
                    } else {
                        //删除旧安装包
                        if (SelvezoFileUtils.isFileExists(SelvezoDownloadManager.getInstance().getDownloadPath()))
                            SelvezoDownloadManager.getInstance().removeOldFile();
                        //清除记录Id
                        if (SelvezoDownloadManager.getInstance().getDownloadId() != 0)
                            SelvezoSPUtils.remove(SelvezoConstants.SPKey.UPDATE_DOWNLOAD_ID);
                    }
                }
            }
        });
    }

    /**
     * 显示立即安装弹窗
     *
     * @param forceUpdate 是否强制更新，强制时弹窗不可取消，点击按钮后退出
     */
    private void showInstallDialog(final boolean forceUpdate) {
        // Builds the install prompt. When forceUpdate is true the dialog cannot be cancelled, and
        // either button finishes the activity after dismissing it.
        Dialog dialog = new MyDialog.Builder(MainActivity.this)
                .setTitle(SelvezoResUtils.getString(R.string.update_tips))
                .setMessage(SelvezoResUtils.getString(R.string.update_content))
                .setButtonYesText(SelvezoResUtils.getString(R.string.update_install))
                .setButtonNOText(SelvezoResUtils.getString(R.string.update_cancel))
                .setNegativeButton((dialog1, view, which) -> {
                    dialog1.dismiss();
                    if (forceUpdate) finish();
                })
                .setPositiveButton((dialog1, view, which) -> {
                    //立即安装应用
                    UpdateUtils.openApkInstall(MainActivity.this, SelvezoDownloadManager.getInstance().getDownloadPath());
                    dialog1.dismiss();
                    if (forceUpdate) finish();
                })
                .build();
        dialog.setCancelable(!forceUpdate);
        dialog.show();
    }

    /**
     * 下载安装更新
     */
    private void updateApk(String url) {
        // Without storage permission this returns after requesting it, and
        // onRequestPermissionsResult calls it again once the permissions are granted.
        if (!checkOrRequestPermission(SelvezoConstants.Permission.MAIN_PERMISSION_CODE)) return;
        // With the force flag set the update dialog stays on screen while the download starts.
        if (!updateDialog.isForceUpdate()) updateDialog.dismiss();
        SelvezoDownloadManager.getInstance().download(url);
    }

    /**
     * 注册下载完成的广播
     */
    private void registerReceiver() {
        // The null check keeps a second call from registering another receiver.
        if (null == downReceiver) {
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            downReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A broadcast without a download id yields -1, which only matches if the
                    // manager's stored id is also -1.
                    long completeDownLoadId = intent.getLongExtra(
                            DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // Broadcasts for other downloads are ignored; only the id stored by the update
                    // manager starts the installer.
                    if (completeDownLoadId == SelvezoDownloadManager.getInstance().getDownloadId()) {
                        //立即安装应用
                        UpdateUtils.openApkInstall(MainActivity.this, SelvezoDownloadManager.getInstance().getDownloadPath());
                        // The stored id is removed so later launches do not think this download is
                        // still pending.
                        SelvezoSPUtils.remove(SelvezoConstants.SPKey.UPDATE_DOWNLOAD_ID);
                    }
                }
            };
            registerReceiver(downReceiver, filter);
        }
    }

    /**
     * 检查是否赋予读写文件的权限，未赋予则申请
     */
    private boolean checkOrRequestPermission(int permissionCode) {
        // Below Android 6.0 storage permissions are granted at install time, so this returns true
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int permission1 = ContextCompat.checkSelfPermission(MainActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Both permissions are requested together if either one is missing; the result arrives
            // in onRequestPermissionsResult with permissionCode.
            if (permission != PackageManager.PERMISSION_GRANTED
                    || permission1 != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS_STORAGE, permissionCode);
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request made for the update is handled here.
        if (requestCode == SelvezoConstants.Permission.MAIN_PERMISSION_CODE) {
            boolean flag = true;
            // Any denied permission clears the flag. An empty result array leaves it true, and
            // updateApk then checks again and asks again if access is still missing.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                    flag = false;
            }
            if (flag) {
                updateApk(packageUrl);
            } else {
                SelvezoLogUtils.i("onRequestPermissionsResult 权限未同意");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first press, or one more than 2000 ms after the last toast, only shows the exit
        // toast. For example, presses at 10 000 ms and 11 500 ms close the activity, but 10 000 ms
        // and 12 500 ms show the toast twice.
        if (System.currentTimeMillis() - time > 2000) {
            time = System.currentTimeMillis();
            SelvezoToast.makeNormal(SelvezoResUtils.getString(R.string.click_aging_exit) + SelvezoAppUtils.getAppName() + SelvezoResUtils.getString(R.string.app)).show();
            return;
        }
        // The toast is cancelled so it does not stay on screen after the activity closes.
        SelvezoToast.cancel();
        super.onBackPressed();
    }

    /**
     * Sends stored crash info to the data service if any exists. Only onSuccess clears it, so
     * otherwise it stays stored and is sent again on a later launch.
     */
    private void uploadException() {
        if (!TextUtils.isEmpty(ExceptionUtils.getExceptionInfo())) {
            SelvezoLogUtils.i("crash uploadException");
            new SelvezoDataAcquisitionService()
                    .execute(ExceptionUtils.getExceptionData(ExceptionUtils.getExceptionInfo())
                            , new SelvezoSimpleCallback<DataAcquisitionEntity>() {
                                @Override
                                public void onSuccess(DataAcquisitionEntity result) {
                                    super.onSuccess(result);
                                    ExceptionUtils.removeExceptionInfoAndTime();
                                    SelvezoLogUtils.i("crash onSuccess:");
                                }
                            });
        }
    }

    /**
     * A rooted device and an emulator each show a blocking dialog, so both may appear on one
     * device; the third emulator check is only logged.
     */
    private void checkRootAndEmulator() {
        boolean root = RootCheckutils.isRoot();
        boolean isRunningInEmulator = EasyProtectorLib.checkIsRunningInEmulator(MyApplication.getContext(), new EmulatorCheckCallback() {
            @Override
            public void findEmulator(String emulatorName) {
                SelvezoLogUtils.i("emulator findEmulator = " + emulatorName);
            }
        });

        if (root) {
            showMyDialog(SelvezoResUtils.getString(R.string.root_tips));
        }
        if (isRunningInEmulator) {
            showMyDialog(SelvezoResUtils.getString(R.string.emulator_tips));
        }
        SelvezoLogUtils.i("root = " + root + "; isRunningInEmulator = " + isRunningInEmulator + "; emulator = " + EmulatorCheckUtils.checkisEmulator(MyApplication.getContext()));
    }

    /**
     * Shows a dialog that cannot be cancelled and whose only button finishes the activity.
     */
    private void showMyDialog(String message) {
        Dialog dialog = new MyDialog.Builder(MainActivity.this)
                .setMessage(message)
                .setPositiveButton((dialog1, view, which) -> {
                    dialog1.dismiss();
                    finish();
                })
                .build();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Handles only hide events: when a floating window exists, its player controller is stopped
     * and destroyed before the window itself is destroyed. Show events are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFloatWimdow(FloatWimdowEvent entity) {
        if (entity == null) return;
        if (!entity.isShow() && FloatWindow.get() != null) {
            // The floating window's view is assumed to be a FloatPlayerView; the cast fails for
            // any other view type.
            FloatPlayerView floatPlayerView = (FloatPlayerView) FloatWindow.get().getView();
            floatPlayerView.videoView.getMediaController().setFloating(false);
            floatPlayerView.videoView.getMediaController().onStop();
            floatPlayerView.videoView.getMediaController().onDestroy();
            FloatWindow.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTab(MainBottomTabEvent entity) {
        if (entity == null) return;
        TabLayout.Tab tab = mBottomNav.getBottomTab().getTabAt(entity.getTab1());
        mBottomNav.getBottomTab().selectTab(tab);
        MainFragmentTabEvent event = new MainFragmentTabEvent(entity.getTab1(), entity.getTab2());
        EventBus.getDefault().post(event);
    }
}
