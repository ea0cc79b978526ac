/*
 * Builds a login dialog from a layout, reads the mobile and password on button click, and posts
 * them to the login API. A response code of 1 stores the returned user data, closes the dialog and
 * reports success. Any other code, or a request error, logs and shows a toast, reports failure and
 * leaves the dialog open for another try.
 */
package com.selvezo.basemodule.service;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;

import com.selvezo.basemodule.service.impl.LoginDialogListener;
import com.selvezo.basemodule.usercenter.SelvezoUserInfo;
import com.selvezo.c_network.SelvezoHttp;
import com.selvezo.c_network.callback.SimpleCallBack;
import com.selvezo.c_network.exception.ApiException;
import com.selvezo.c_toast.SelvezoToast;
import com.selvezo.c_utils.content.SelvezoLogUtils;
import com.selvezo.entity_module.hd.login.UserInfoGetEntity;
import com.selvezo.service_cms_module.code.SelvezoHttpCode;
import com.selvezo.shishi.R;
import com.selvezo.shishi.api.HdApi;

/**
 * 手机号 + 密码登录弹窗：code 为 1 时保存用户并关闭弹窗，否则提示原因
 */
public class LoginService {

    public void showLoginDialog(Context context, LoginDialogListener listener) {
        Dialog dialog = new Dialog(context);
        // The title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        EditText mobile = dialog.findViewById(R.id.et_login_mobile);
        EditText password = dialog.findViewById(R.id.et_login_password);
        dialog.findViewById(R.id.btn_login).setOnClickListener(v -> {
            // The mobile is trimmed but the password is sent exactly as typed, so spaces in a
            // password count.
            String mobileText = mobile.getText().toString().trim();
            String passwordText = password.getText().toString();
            // When either field is empty, this stops with a toast and no request, and the listener
            // is not called.
            if (TextUtils.isEmpty(mobileText) || TextUtils.isEmpty(passwordText)) {
                SelvezoToast.makeNormal(context.getString(R.string.login_empty)).show();
                return;
            }
            SelvezoHttp.post(HdApi.LOGIN)
                    .params("mobile", mobileText)
                    .params("password", passwordText)
                    .execute(new SimpleCallBack<UserInfoGetEntity>() {
                        @Override
                        public void onSuccess(UserInfoGetEntity entity) {
                            // super.onSuccess marks the callback as successful before the code is
                            // checked.
                            super.onSuccess(entity);
                            // Example: code 0 with a msg shows that msg as the toast and calls
                            // failed, while the dialog stays shown.
                            if (entity.getCode() == 1) {
                                SelvezoUserInfo.setUserInfo(entity.getData());
                                dialog.dismiss();
                                listener.success();
                            } else {
                                fail(entity.getMsg());
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            // Every ApiException gets the same fixed message, whether it came from
                            // the network, an HTTP status or parsing. This is also reached when
                            // onSuccess throws a runtime exception, because the request layer then
                            // calls onError, so failed can follow after the dialog has closed.
                            fail(SelvezoHttpCode.HTTP_1000.MESSAGE);
                        }

                        // Both failure paths share this, so logging, the toast and the listener
                        // call stay in one place.
                        private void fail(String msg) {
                            SelvezoLogUtils.e("login failed: " + msg);
                            SelvezoToast.makeNormal(msg).show();
                            listener.failed();
                        }
                    });
        });
        dialog.show();
    }
}
