package com.selvezo.shishi.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvezo.shishi.activity.MainActivity;
import com.selvezo.stubserver.StubServer;
import com.selvezo.testsupport.Activities;
import com.selvezo.testsupport.Wait;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// a crash is saved by the handler set at start and uploaded by the next MainActivity start
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    private static final String PATH = "/mobileinf/rest/cctv/receive/app";
    @Rule
    public final Activities activities = new Activities();

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void crashIsSavedThenUploadedAndRemoved() throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom in worker");
        });
        worker.start();
        worker.join();
        assertTrue(ExceptionUtils.getExceptionInfo().startsWith("java.lang.IllegalStateException: boom in worker"));

        activities.build(MainActivity.class).setup();
        Wait.until(() -> ExceptionUtils.getExceptionInfo().isEmpty());

        JSONObject upload = null;
        for (String body : StubServer.received(PATH)) {
            JSONObject json = JSON.parseObject(body.substring(body.indexOf('=') + 1));
            if (json.containsKey("app_error")) upload = json;
        }
        assertNotNull(upload);
        assertEquals("SHISHI", upload.getJSONObject("common").getString("app_key"));
        JSONObject error = upload.getJSONArray("app_error").getJSONObject(0);
        assertEquals("java.lang.IllegalStateException", error.getString("error_type"));
        assertEquals("boom in worker", error.getString("error_reason"));
        assertTrue(error.getString("stacktrace").contains("CrashReportTest"));
        assertTrue(error.getString("occur_time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
