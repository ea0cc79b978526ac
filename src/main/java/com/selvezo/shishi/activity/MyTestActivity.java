/*
 * Test screen whose click handlers start the one-key login flow or the login dialog and log each
 * result, or open MyActivity. onCreate injects ARouter fields, inflates the layout and prepares a
 * OneKeyLogin helper, all before any handler can run.
 */
package com.selvezo.shishi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvezo.basemodule.service.LoginOneKeyService;
import com.selvezo.basemodule.service.LoginService;
import com.selvezo.basemodule.service.impl.LoginDialogListener;
import com.selvezo.basemodule.service.impl.OneKeyLoginListener;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.mymodule.activity.MyActivity;
import com.selvezo.mymodule.onekey.OneKeyLogin;
import com.selvezo.shishi.R;

public class MyTestActivity extends AppCompatActivity {

    /**
     * Set once in onCreate and prepared with this activity as its context.
     */
    private OneKeyLogin oneKeyLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ARouter fills annotated fields from the launch data; it runs right after super.onCreate,
        // so those fields are set before the rest of setup.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_test_my);

        oneKeyLogin = new OneKeyLogin();
        // Preparation happens once per activity creation, ahead of any button tap.
        oneKeyLogin.prepare(this);
    }

    /**
     * Layout click handler (public, one View argument); each tap builds a new LoginOneKeyService,
     * and the listener only logs success or failure.
     */
    public void oneLoginDialog(View view) {
        new LoginOneKeyService().oneKeyLogin(this, new OneKeyLoginListener() {
            @Override
            public void success() {
                SelvezoLogUtils.i("oneKeyLogin success");
            }

            @Override
            public void failed() {
                SelvezoLogUtils.i("oneKeyLogin failed");
            }
        });
    }

    public void oneLoginActivity(View view) {
    }

    /**
     * Same pattern as oneLoginDialog but through LoginService's dialog; the result is only logged,
     * with no state kept in this activity.
     */
    public void LoginDialog(View view) {
        new LoginService().showLoginDialog(this, new LoginDialogListener() {
            @Override
            public void success() {
                SelvezoLogUtils.i("showLoginDialog success");
            }

            @Override
            public void failed() {
                SelvezoLogUtils.i("showLoginDialog failed");
            }
        });
    }

    public void loginActivity(View view) {
    }

    public void register(View view) {
    }

    /**
     * Explicit intent to MyActivity with this activity as the context.
     */
    public void toMyActivity(View view) {
        startActivity(new Intent(this, MyActivity.class));
    }
}
