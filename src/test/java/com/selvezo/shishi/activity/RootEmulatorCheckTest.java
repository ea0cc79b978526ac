package com.selvezo.shishi.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.selvezo.shishi.R;
import com.selvezo.stubserver.StubServer;
import com.selvezo.testsupport.Activities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

// root / emulator check at MainActivity start
@RunWith(RobolectricTestRunner.class)
public class RootEmulatorCheckTest {
    @Rule
    public final Activities activities = new Activities();

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static Dialog shownDialog(MainActivity activity, int messageId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(R.id.tv_my_dialog_message);
            if (dialog.isShowing() && message != null && activity.getString(messageId).equals(message.getText().toString())) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void rootAndEmulatorEachShowADialogThatClosesTheApp() {
        ShadowBuild.setTags("release-keys,test-keys");
        ShadowBuild.setHardware("ranchu");
        MainActivity activity = activities.build(MainActivity.class).setup().get();
        assertNotNull(shownDialog(activity, R.string.root_tips));
        Dialog emulator = shownDialog(activity, R.string.emulator_tips);
        assertNotNull(emulator);
        emulator.findViewById(R.id.btn_my_dialog_yes).performClick();
        assertFalse(emulator.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void robolectricDeviceIsNeitherRootedNorAnEmulator() {
        MainActivity activity = activities.build(MainActivity.class).setup().get();
        assertNull(shownDialog(activity, R.string.root_tips));
        assertNull(shownDialog(activity, R.string.emulator_tips));
        assertFalse(activity.isFinishing());
    }
}
