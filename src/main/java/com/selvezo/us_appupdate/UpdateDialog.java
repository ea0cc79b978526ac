package com.selvezo.us_appupdate;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.selvezo.shishi.R;

public class UpdateDialog extends Dialog {

    private TextView mVersion;
    private TextView mContent;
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
        findViewById(R.id.update_now).setOnClickListener(v -> {
            if (listener != null) listener.onUpdateNow();
        });
        findViewById(R.id.update_later).setOnClickListener(v -> {
            if (listener != null) listener.onUpdateLater();
        });
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setVersion(String version) {
        mVersion.setText(getContext().getString(R.string.update_new_version, version));
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        setCancelable(!forceUpdate);
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setListener(UpdateClickListener listener) {
        this.listener = listener;
    }
}
