package com.selvezo.shishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvezo.basemodule.usercenter.SelvezoUserInfo;
import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.mymodule.activity.MyActivity;
import com.selvezo.service_cms_module.code.SelvezoHttpCode;
import com.selvezo.shishi.R;
import com.selvezo.stubserver.StubServer;
import com.selvezo.testsupport.Activities;
import com.selvezo.testsupport.Wait;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyTestActivityTest {
    @Rule
    public final Activities activities = new Activities();

    private MyTestActivity activity;

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void setUp() {
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        activity = activities.build(MyTestActivity.class).setup().get();
    }

    private void login(Dialog dialog, String mobile, String password) {
        ((EditText) dialog.findViewById(R.id.et_login_mobile)).setText(mobile);
        ((EditText) dialog.findViewById(R.id.et_login_password)).setText(password);
        dialog.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void oneKeyLoginFallsBackToDialogThenMyActivityShowsUser() {
        // 一键登录不可用，改为弹出手机号登录弹窗
        activity.findViewById(R.id.btn_oneLoginDialog).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        login(dialog, "13800000001", "shishi2024");
        Wait.until(() -> !dialog.isShowing());
        assertEquals("U1001", SelvezoUserInfo.getUserInfo().getUid());

        activity.findViewById(R.id.btn_toMyActivity).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MyActivity my = activities.build(MyActivity.class, intent).setup().get();
        assertEquals("天山小石", ((TextView) my.findViewById(R.id.tv_my_nickname)).getText().toString());
        assertEquals("13800000001", ((TextView) my.findViewById(R.id.tv_my_mobile)).getText().toString());
        assertEquals(View.GONE, my.findViewById(R.id.btn_my_login).getVisibility());
    }

    @Test
    public void wrongPasswordKeepsDialogAndMyActivityOffersLogin() {
        activity.findViewById(R.id.btn_LoginDialog).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        login(dialog, "13800000001", "wrong");
        Wait.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SelvezoUserInfo.isLogin());
        assertTrue(dialog.isShowing());

        MyActivity my = activities.build(MyActivity.class).setup().get();
        assertEquals(View.VISIBLE, my.findViewById(R.id.btn_my_login).getVisibility());
        my.findViewById(R.id.btn_my_login).performClick();
        Dialog fromMy = ShadowDialog.getLatestDialog();
        login(fromMy, "13800000002", "huyang2024");
        Wait.until(() -> my.findViewById(R.id.btn_my_login).getVisibility() == View.GONE);
        assertEquals("胡杨", ((TextView) my.findViewById(R.id.tv_my_nickname)).getText().toString());
        // 服务器不可达时提示服务的失败信息
        SelvezoHttp.setServer("http://127.0.0.1:1");
        login(dialog, "13800000001", "shishi2024");
        Wait.until(() -> SelvezoHttpCode.HTTP_1000.MESSAGE.equals(ShadowToast.getTextOfLatestToast()));
    }
}
