/*
 * Prompt dialog made by a builder, with an optional title, message and text input, and one or two
 * buttons. Texts and visibility are read from the Builder when the dialog is built, while the
 * button listeners are looked up on the Builder at click time. Each listener gets the dialog, the
 * clicked view and the input text.
 */
package com.selvezo.tipsmodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selvezo.shishi.R;

/**
 * 通用提示弹窗：标题、内容、可选输入框，确定/取消按钮（只在设置了取消回调时显示取消按钮）；
 * 按钮回调自己决定是否关闭弹窗
 */
public class MyDialog extends Dialog {

    /**
     * The dialog is passed in so the callback can dismiss it; content is the typed text, or empty
     * when the input is hidden.
     */
    public interface OnClickListener {
        void onClick(MyDialog dialog, View view, String content);
    }

    private MyDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my);
        TextView title = findViewById(R.id.tv_my_dialog_title);
        TextView message = findViewById(R.id.tv_my_dialog_message);
        EditText input = findViewById(R.id.et_my_dialog_input);
        Button yes = findViewById(R.id.btn_my_dialog_yes);
        Button no = findViewById(R.id.btn_my_dialog_no);

        title.setText(builder.title);
        // A null or empty title hides the title view, and the message is handled the same way.
        title.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        message.setText(builder.message);
        message.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);
        input.setVisibility(builder.showInput ? View.VISIBLE : View.GONE);

        yes.setText(builder.yesText);
        // The positive listener is read at click time, so setPositiveButton has to be called
        // before the user taps.
        yes.setOnClickListener(v -> builder.positive.onClick(this, v, content(builder, input)));
        // With no negative listener, the no button is left as the layout defines it, with no click
        // handler.
        if (builder.negative != null) {
            no.setVisibility(View.VISIBLE);
            no.setText(builder.noText);
            no.setOnClickListener(v -> builder.negative.onClick(this, v, content(builder, input)));
        }
    }

    private static String content(Builder builder, EditText input) {
        // A hidden input gives an empty string.
        return builder.showInput ? input.getText().toString() : "";
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private boolean showInput;
        private String yesText;
        private String noText;
        private OnClickListener positive;
        private OnClickListener negative;

        /**
         * Button texts default to the dialog_yes and dialog_no strings; the title and message
         * start as null.
         */
        public Builder(Context context) {
            this.context = context;
            yesText = context.getString(R.string.dialog_yes);
            noText = context.getString(R.string.dialog_no);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder showInput(boolean showInput) {
            this.showInput = showInput;
            return this;
        }

        public Builder setButtonYesText(String yesText) {
            this.yesText = yesText;
            return this;
        }

        public Builder setButtonNOText(String noText) {
            this.noText = noText;
            return this;
        }

        public Builder setPositiveButton(OnClickListener listener) {
            this.positive = listener;
            return this;
        }

        public Builder setNegativeButton(OnClickListener listener) {
            this.negative = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the Builder's current state.
         */
        public MyDialog build() {
            return new MyDialog(this);
        }
    }
}
