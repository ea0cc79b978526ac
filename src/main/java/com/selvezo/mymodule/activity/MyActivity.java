/*
 * Profile screen that switches between showing the user's nickname and mobile and showing a login
 * button. refresh reads the login state from SelvezoUserInfo and then sets the texts and
 * visibility. It runs on every onResume and after a successful login from the dialog.
 */
package com.selvezo.mymodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvezo.basemodule.service.LoginService;
import com.selvezo.basemodule.service.impl.LoginDialogListener;
import com.selvezo.basemodule.usercenter.SelvezoUserInfo;
import com.selvezo.entity_module.hd.login.UserInfoGetEntity;
import com.selvezo.shishi.R;

// 已登录显示昵称和手机号，未登录显示登录按钮
public class MyActivity extends AppCompatActivity {

    private TextView mNickname;
    private TextView mMobile;
    private Button mLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        mNickname = findViewById(R.id.tv_my_nickname);
        mMobile = findViewById(R.id.tv_my_mobile);
        mLogin = findViewById(R.id.btn_my_login);
        // On success the screen refreshes directly. On failure nothing changes, so the login
        // button stays visible.
        mLogin.setOnClickListener(v -> new LoginService().showLoginDialog(this, new LoginDialogListener() {
            @Override
            public void success() {
                refresh();
            }

            @Override
            public void failed() {
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back, so a login or logout made elsewhere shows up.
        refresh();
    }

    private void refresh() {
        boolean login = SelvezoUserInfo.isLogin();
        // User info is read only when logged in, and both texts are cleared otherwise.
        UserInfoGetEntity.DataDTO user = login ? SelvezoUserInfo.getUserInfo() : null;
        mNickname.setText(login ? user.getNickname() : "");
        mMobile.setText(login ? user.getMobile() : "");
        mNickname.setVisibility(login ? View.VISIBLE : View.GONE);
        mMobile.setVisibility(login ? View.VISIBLE : View.GONE);
        mLogin.setVisibility(login ? View.GONE : View.VISIBLE);
    }
}
