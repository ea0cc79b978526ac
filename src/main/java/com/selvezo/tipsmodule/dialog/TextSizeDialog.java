/*
 * Text size picker. It stores the chosen index, 0 to 3, in shared preferences under TEXT_SIZE and
 * opens with the stored choice checked, defaulting to 1.
 */
package com.selvezo.tipsmodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.RadioGroup;

import com.selvezo.c_utils.file.SelvezoSPUtils;
import com.selvezo.shishi.R;

/**
 * 字体大小选择：选中即保存并关闭，再次打开时显示已保存的大小
 */
public class TextSizeDialog extends Dialog {

    private static final String SP_TEXT_SIZE = "TEXT_SIZE";
    // 小、标准、大、特大，默认标准
    private static final int[] BUTTONS = {R.id.rb_text_size_small, R.id.rb_text_size_normal,
            R.id.rb_text_size_large, R.id.rb_text_size_extra_large};

    public TextSizeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_text_size);
        RadioGroup group = findViewById(R.id.rg_text_size);
        // The stored value indexes BUTTONS, so it must stay between 0 and 3.
        group.check(BUTTONS[(int) SelvezoSPUtils.get(SP_TEXT_SIZE, 1)]);
        // The listener is set after the first check, so opening the dialog neither saves nor
        // dismisses.
        group.setOnCheckedChangeListener((g, checkedId) -> {
            for (int i = 0; i < BUTTONS.length; i++) {
                if (BUTTONS[i] == checkedId) SelvezoSPUtils.put(SP_TEXT_SIZE, i);
            }
            dismiss();
        });
    }
}
