/*
 * Sends two exposure events and one interact event, then reads the bodies that reached the
 * collection path back from StubServer, keyed by content_id. It checks the common device fields
 * and the event fields of the article exposure, and the event_id of the share. It also checks that
 * only the article and the share were recorded for Umeng, in that order, with their title and link
 * attributes.
 */
package com.selvezo.basemodule.utils;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selvezo.entity_module.utils.MyDeviceUtils;
import com.selvezo.stubserver.StubServer;
import com.selvezo.testsupport.Wait;
import com.umeng.analytics.MobclickAgent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// exposure / interact events reach the server; mapped ones reach Umeng's stand-in
@RunWith(RobolectricTestRunner.class)
public class DataCollectionUtilsTest {
    private static final String PATH = "/mobileinf/rest/cctv/receive/app";

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    // content_id -> received body
    private static Map<String, JSONObject> receivedById() {
        Map<String, JSONObject> map = new HashMap<>();
        for (String body : StubServer.received(PATH)) {
            // Each body is parsed as JSON from just after its first "="; text before that is
            // ignored. Bodies without an event array are skipped. A later body with the same
            // content_id replaces an earlier one.
            JSONObject json = JSON.parseObject(body.substring(body.indexOf('=') + 1));
            if (json.containsKey("event")) map.put(json.getJSONArray("event").getJSONObject(0).getString("content_id"), json);
        }
        return map;
    }

    @Test
    public void eventsReachServerAndMappedOnesReachUmeng() {
        // Recorded Umeng events build up across tests, so only those after this count are checked.
        int umengBefore = MobclickAgent.getRecordedEvents().size();
        DataCollectionUtils.postExposureEvent(DataCollectionUtils.EXPOSURE_TYPE_ARTICLE, "文章", "http://a/1", "dc-1");
        DataCollectionUtils.postExposureEvent(DataCollectionUtils.EXPOSURE_TYPE_TV_LIVE, "电视", "http://a/2", "dc-2");
        DataCollectionUtils.postInteractEvent(DataCollectionUtils.INTERACT_TYPE_SHARE, "分享", "http://a/3", "dc-3");
        Wait.until(() -> receivedById().keySet().containsAll(Arrays.asList("dc-1", "dc-2", "dc-3")));

        JSONObject article = receivedById().get("dc-1");
        JSONObject common = article.getJSONObject("common");
        assertEquals("SHISHI", common.getString("app_key"));
        assertEquals(MyDeviceUtils.getDeviceID(), common.getString("device_id"));
        assertEquals(Build.BRAND, common.getString("manufacturer"));
        // The device fields come from the running environment. app_os is the number 2 and app_key
        // the fixed "SHISHI".
        assertEquals(2, common.getIntValue("app_os"));
        JSONObject event = article.getJSONArray("event").getJSONObject(0);
        assertEquals(DataCollectionUtils.EXPOSURE_PAGE, event.getString("event_id"));
        // The article exposure is sent with event_type "1" and an event_num of "1".
        assertEquals("1", event.getString("event_type"));
        assertEquals("文章", event.getString("content_name"));
        assertEquals("http://a/1", event.getString("event_url"));
        assertEquals("1", event.getString("event_num"));
        assertEquals(DataCollectionUtils.INTERACT_OPERATION,
                receivedById().get("dc-3").getJSONArray("event").getJSONObject(0).getString("event_id"));

        List<MobclickAgent.Event> umeng = MobclickAgent.getRecordedEvents();
        // Umeng entries keep the order of the calls: the article exposure under UM_MULTIMEDIA with
        // the name as its title, then the share under UM_SHARE with the URL as its link.
        umeng = umeng.subList(umengBefore, umeng.size());
        assertEquals(2, umeng.size()); // TV live has no Umeng key
        assertEquals(DataCollectionUtils.UM_MULTIMEDIA, umeng.get(0).id);
        assertEquals("文章", umeng.get(0).attributes.get("title"));
        assertEquals(DataCollectionUtils.UM_SHARE, umeng.get(1).id);
        assertEquals("http://a/3", umeng.get(1).attributes.get("link"));
    }
}
