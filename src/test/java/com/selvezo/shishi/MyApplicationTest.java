/*
 * Checks what MyApplication sets up at start and when it posts an app_start event to StubServer.
 * startEvents counts received bodies on the events path that contain app_start, so comparing
 * counts before and after an activity start shows whether a new event was sent. The privacy-policy
 * flag decides it: while the flag is unset a foreground start posts nothing, and once it is set
 * the first start posts one event and another activity started while the app is in the foreground
 * posts none.
 */
package com.selvezo.shishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selvezo.basemodule.receiver.SelvezoNetStateReceiver;
import com.selvezo.basemodule.utils.AppUtils;
import com.selvezo.c_utils.SelvezoUtils;
import com.selvezo.shishi.activity.TipsActivity;
import com.selvezo.stubserver.StubServer;
import com.selvezo.testsupport.Activities;
import com.selvezo.testsupport.Wait;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private static final String EVENTS = "/mobileinf/rest/cctv/receive/app";
    @Rule
    public final Activities activities = new Activities();

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static long startEvents() {
        return StubServer.received(EVENTS).stream().filter(body -> body.contains("app_start")).count();
    }

    @Test
    public void startSetsUpAndPostsStartEventOnlyWhenPrivacyAgreed() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals(app, SelvezoUtils.getContext());
        // True when the application's shadow lists a registered SelvezoNetStateReceiver.
        BooleanSupplier listening = () -> shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof SelvezoNetStateReceiver);
        // The network receiver must still be registered after onLowMemory.
        app.onLowMemory();
        assertTrue(listening.getAsBoolean());
        // The default uncaught-exception handler has been replaced by one whose class name
        // contains SelvezoConfig.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().contains("SelvezoConfig"));

        long before = startEvents();
        ActivityController<TipsActivity> first = activities.build(TipsActivity.class).setup();
        assertTrue(app.isForeground());
        first.pause().stop();
        // Sleeping and an always-true wait give any background post time to reach the server
        // before the count is compared, so a late event would still fail the check.
        Thread.sleep(300);
        Wait.until(() -> true);
        assertEquals(before, startEvents());

        AppUtils.setAgreePrivacyPolicy(true);
        ActivityController<TipsActivity> second = activities.build(TipsActivity.class).setup();
        // another activity starting while one is in the foreground posts nothing more
        activities.build(TipsActivity.class).setup();
        Wait.until(() -> startEvents() == before + 1);
        Thread.sleep(300);
        Wait.until(() -> true);
        // The second wait-and-sleep confirms the count stays at one more than before, not that it
        // only got there.
        assertEquals(before + 1, startEvents());
        second.pause().stop();
    }
}
