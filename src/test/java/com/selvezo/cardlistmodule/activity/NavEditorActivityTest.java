/*
 * Uses ARouter paths to open MainActivity and the navigation editor. The three-card CardGroup is
 * handed over as the navigationEntity extra, and the activity is built from the very intent the
 * router started. After the third channel is tapped, only that title takes the highlight colour
 * and the other titles keep the plain grey one.
 */
package com.selvezo.cardlistmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.selvezo.entity_module.cms.cardlist.CardGroup;
import com.selvezo.shishi.R;
import com.selvezo.shishi.activity.MainActivity;
import com.selvezo.testsupport.Activities;
import com.selvezo.testsupport.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// routes by path; the editor lists the channels and highlights the tapped one
@RunWith(RobolectricTestRunner.class)
public class NavEditorActivityTest {
    @Rule
    public final Activities activities = new Activities();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Waits until the router has started an activity, then takes that intent off the application's
     * queue. Each call consumes one intent, so calls must match navigations one to one.
     */
    private Intent started() {
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void routesOpenMainAndNavEditor() {
        // Destroying and re-initialising ARouter binds it to this test's application, whatever an
        // earlier test left behind.
        ARouter.getInstance().destroy();
        ARouter.init(app);
        ARouter.getInstance().build("/main_module/main_activity").navigation();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        CardGroup group = JSON.parseObject("{cards:[{title:'推荐'},{title:'本地'},{title:'体育'}]}", CardGroup.class);
        ARouter.getInstance().build("/card_module/nav_editor_activity").withSerializable("navigationEntity", group).navigation();
        // Building from the started intent gives the activity the serialized CardGroup extra.
        NavEditorActivity activity = activities.build(NavEditorActivity.class, started()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_nav_editor);
        Wait.until(() -> list.getChildCount() == 3);
        list.getChildAt(2).performClick();
        Wait.until(() -> ((TextView) list.getChildAt(2)).getCurrentTextColor() == activity.getColor(R.color.color_DA180A));
        for (int i = 0; i < 3; i++) {
            TextView title = (TextView) list.getChildAt(i);
            // Each title is two characters, so substring(2 * i, 2 * i + 2) picks the i-th. For
            // example, i = 1 takes characters 2 to 3, "本地".
            assertEquals("推荐本地体育".substring(2 * i, 2 * i + 2), title.getText().toString());
            assertEquals(activity.getColor(i == 2 ? R.color.color_DA180A : R.color.color_969696), title.getCurrentTextColor());
        }
    }
}
