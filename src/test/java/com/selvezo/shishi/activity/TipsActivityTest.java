package com.selvezo.shishi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selvezo.shishi.R;
import com.selvezo.testsupport.Activities;
import com.selvezo.tipsmodule.dialog.MyDialog;
import com.selvezo.tipsmodule.dialog.ShareDialog;
import com.selvezo.tipsmodule.dialog.TextSizeDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TipsActivityTest {
    @Rule
    public final Activities activities = new Activities();

    private TipsActivity activity;

    @Before
    public void setUp() {
        activity = activities.build(TipsActivity.class).setup().get();
    }

    private Dialog click(int buttonId) {
        activity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void toastButtonShowsToast() {
        click(R.id.btn_showToast);
        assertEquals("测试toast!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneButtonDialogShowsTextsAndConfirms() {
        Dialog dialog = click(R.id.btn_showDialogOne);
        assertTrue(dialog instanceof MyDialog && dialog.isShowing());
        assertEquals("提示", text(dialog, R.id.tv_my_dialog_title));
        assertEquals("请求失败，请重新登录", text(dialog, R.id.tv_my_dialog_message));
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_my_dialog_no).getVisibility());
        assertEquals("确定", text(dialog, R.id.btn_my_dialog_yes));
        dialog.findViewById(R.id.btn_my_dialog_yes).performClick();
        assertEquals("确认", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twoButtonDialogCancels() {
        Dialog dialog = click(R.id.btn_showDialogTwo);
        assertEquals("注意", text(dialog, R.id.tv_my_dialog_title));
        assertEquals("取消", text(dialog, R.id.btn_my_dialog_no));
        dialog.findViewById(R.id.btn_my_dialog_no).performClick();
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inputDialogHandsTypedTextToListener() {
        Dialog shown = click(R.id.btn_showInpDialog);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.et_my_dialog_input).getVisibility());
        String[] content = new String[1];
        MyDialog dialog = new MyDialog.Builder(activity).showInput(true)
                .setPositiveButton((d, v, c) -> content[0] = c).build();
        ((EditText) dialog.findViewById(R.id.et_my_dialog_input)).setText("反馈内容");
        dialog.findViewById(R.id.btn_my_dialog_yes).performClick();
        assertEquals("反馈内容", content[0]);
    }

    @Test
    public void shareDialogHidesItemsAndCallsBack() {
        Dialog dialog = click(R.id.btn_showShareDialog);
        assertTrue(dialog instanceof ShareDialog);
        GridView grid = dialog.findViewById(R.id.gv_share_dialog);
        assertEquals(7, grid.getAdapter().getCount());
        for (int i = 0; i < 7; i++) assertFalse("收藏字体大小".contains((String) grid.getAdapter().getItem(i)));
        // 隐藏收藏后，复制链接排在第 5 位
        grid.performItemClick(null, 5, 5);
        assertEquals("复制链接;position = 5;type = COPY", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.tv_share_dialog_cancel).performClick();
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void textSizeIsKeptAndShownAgain() {
        Dialog dialog = click(R.id.btn_textSizeDialog);
        assertTrue(dialog instanceof TextSizeDialog);
        RadioGroup group = dialog.findViewById(R.id.rg_text_size);
        assertEquals(R.id.rb_text_size_normal, group.getCheckedRadioButtonId());
        group.check(R.id.rb_text_size_large);
        assertFalse(dialog.isShowing());
        Dialog again = click(R.id.btn_textSizeDialog);
        assertEquals(R.id.rb_text_size_large, ((RadioGroup) again.findViewById(R.id.rg_text_size)).getCheckedRadioButtonId());
    }
}
