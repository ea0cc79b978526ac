/*
 * Update prompt showing a version and its notes, with update-now and later buttons passed to an
 * optional listener. Choosing later with the box ticked stores a skip flag and the version in
 * shared preferences. setForceUpdate makes the dialog non-cancelable and hides that box. The
 * buttons do not dismiss the dialog here; the listener decides.
 */
package com.selvezo.us_appupdate;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selvezo.basemodule.SelvezoConstants;
import com.selvezo.c_utils.file.SelvezoSPUtils;
import com.selvezo.shishi.R;

public class UpdateDialog extends Dialog {

    private TextView mVersion;
    private TextView mContent;
    private CheckBox mNoTips;
    /**
     * The version stored when the skip is chosen; null until setVersion is called.
     */
    private String version;
    private boolean forceUpdate;
    private UpdateClickListener listener;

    public interface UpdateClickListener {
        void onUpdateLater();

        void onUpdateNow();
    }

    public UpdateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        mVersion = findViewById(R.id.update_version);
        mContent = findViewById(R.id.update_content);
        mNoTips = findViewById(R.id.update_no_tips);
        findViewById(R.id.update_now).setOnClickListener(v -> {
            if (listener != null) listener.onUpdateNow();
        });
        findViewById(R.id.update_later).setOnClickListener(v -> {
            // 不再提示该版本：MainActivity.checkAppUpdate 读这两个值，跳过非强制的同一版本
            if (mNoTips.isChecked()) {
                SelvezoSPUtils.put(SelvezoConstants.SPKey.UPDATE_NO_TIPS, true);
                SelvezoSPUtils.put(SelvezoConstants.SPKey.UPDATE_NO_TIPS_VERSION, version);
            }
            if (listener != null) listener.onUpdateLater();
        });
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setVersion(String version) {
        this.version = version;
        mVersion.setText(getContext().getString(R.string.update_new_version, version));
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        // A forced dialog cannot be closed with back or by touching outside it.
        setCancelable(!forceUpdate);
        // Hidden under a forced update, so the skip is offered only for optional updates.
        mNoTips.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setListener(UpdateClickListener listener) {
        this.listener = listener;
    }
}
