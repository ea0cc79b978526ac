/*
 * Demo screen for the tips module: each public method taking a View is a layout click handler that
 * shows a toast, a MyDialog, a ShareDialog or a TextSizeDialog. MyDialog instances are built
 * through a Builder chain (title, message, optional input, buttons), then build() and show(). Each
 * MyDialog button callback and the share dialog's cancel callback toasts the pressed button and
 * dismisses the dialog passed to it. The share dialog's item callback turns the item type key into
 * a label and toasts it with the position.
 */
package com.selvezo.shishi.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.selvezo.shishi.R;
import com.selvezo.tipsmodule.dialog.MyDialog;
import com.selvezo.tipsmodule.dialog.ShareDialog;
import com.selvezo.tipsmodule.dialog.TextSizeDialog;
import com.selvezo.tipsmodule.dialog.bean.ShareInfo;
import com.selvezo.tipsmodule.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TipsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
    }

    public void showToast(View view) {
        ToastUtils.showToast(this, "测试toast!");
    }

    /**
     * Single-button variant: only a positive button is set, and its lambda dismisses the dialog it
     * receives.
     */
    public void showDialogOne(View view) {
        new MyDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请求失败，请重新登录")
                .setPositiveButton((dialog, view1, content) -> {
                    ToastUtils.showToast(TipsActivity.this, "确认");
                    dialog.dismiss();
                })
                .build()
                .show();
    }

    /**
     * Two-button variant with a long message that spans several lines; negative and positive
     * callbacks each toast, then dismiss.
     */
    public void showDialogTwo(View view) {
        new MyDialog.Builder(this)
                .setTitle("注意")
                .setMessage("\u5f53\u524d\u975eWi-Fi\u7f51\u8def\uff0c\u7ee7\u7eed\u64ad\u653e\u5c06\u4ea7\u751f\u6d41\u91cf\u8d39\u7528,\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f\u957f")
                .setNegativeButton((dialog, view1, content) -> {
                    ToastUtils.showToast(TipsActivity.this, "取消");
                    dialog.dismiss();
                })
                .setPositiveButton((dialog, view1, content) -> {
                    ToastUtils.showToast(TipsActivity.this, "确认");
                    dialog.dismiss();
                })
                .build()
                .show();
    }

    public void showShareDialog(View view) {
        // One ShareInfo with every field set to the empty string, wrapped in a single-item list.
        List<ShareInfo> shareInfos = new ArrayList<>();
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setLink("");
        shareInfo.setTitle("");
        shareInfo.setContent("");
        shareInfo.setIntroduction("");
        shareInfo.setImage("");
        shareInfo.setChannel("");
        shareInfo.setSource("");
        shareInfos.add(shareInfo);

        // setInvisible takes the same type keys that onItemClick switches on; COLLECT and
        // TEXT_SIZE are passed here.
        new ShareDialog.Builder(this)
                .setInvisible("COLLECT")
                .setInvisible("TEXT_SIZE")
                .setOnClickListener(new ShareDialog.OnClickListener() {
                    @Override
                    public void onItemClick(ShareDialog dialog, int position, String type) {
                        // Fallback label for any type not matched below, so the toast still shows
                        // the position and the raw type.
                        String msg = "都不是";
                        // A switch on a String compares with equals; a null type would throw
                        // NullPointerException before any case runs.
                        switch (type) {
                            // Only item case that dismisses the share dialog, then opens a
                            // TextSizeDialog in its place; the toast after the switch still runs.
                            case "TEXT_SIZE":
                                msg = "字体大小";
                                dialog.dismiss();
                                new TextSizeDialog(TipsActivity.this).show();
                                break;
                            case "WEI_BO":
                                msg = "新浪微博";
                                break;
                            case "QQ_FRIEND":
                                msg = "QQ好友";
                                break;
                            case "QQ_SPACE":
                                msg = "QQ空间";
                                break;
                            case "WX_FRIEND":
                                msg = "微信好友";
                                break;
                            case "WX_FRIEND_CIRCLE":
                                msg = "朋友圈";
                                break;
                            case "COLLECT":
                                msg = "收藏";
                                break;
                            case "COPY":
                                msg = "复制链接";
                                break;
                            case "INFORM":
                                msg = "举报";
                                break;
                        }
                        // Example: type "COPY" at position 6 gives the copy-link label followed by
                        // ";position = 6;type = COPY".
                        ToastUtils.showToast(TipsActivity.this, msg + ";position = " + position + ";type = " + type);
                    }

                    @Override
                    public void onCancelClick(ShareDialog dialog, View view) {
                        ToastUtils.showToast(TipsActivity.this, "取消");
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Opens the same text-size dialog that the TEXT_SIZE share item opens, without going through
     * the share sheet.
     */
    public void textSizeDialog(View view) {
        new TextSizeDialog(this).show();
    }

    /**
     * showInput(true) turns on the builder's input mode; both callbacks still ignore the content
     * argument and only toast and dismiss.
     */
    public void showInpDialog(View view) {
        new MyDialog.Builder(this)
                .setTitle("提示")
                .setMessage("这里一般为描述内容，可以根据具体 操作功能反馈内容信息")
                .showInput(true)
                .setPositiveButton((dialog, view1, content) -> {
                    ToastUtils.showToast(TipsActivity.this, "确认");
                    dialog.dismiss();
                })
                .setNegativeButton((dialog, view1, content) -> {
                    ToastUtils.showToast(TipsActivity.this, "取消");
                    dialog.dismiss();
                })
                .build()
                .show();
    }
}
