package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), which can't be had here:
 * keeps the custom events it is given in memory and logs them; nothing is sent anywhere.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final List<Event> sEvents = Collections.synchronizedList(new ArrayList<>());

    public static class Event {
        public final String id;
        public final Map<String, Object> attributes;

        Event(String id, Map<String, Object> attributes) {
            this.id = id;
            this.attributes = attributes;
        }
    }

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        sEvents.add(new Event(eventId, map == null ? new HashMap<>() : new HashMap<>(map)));
        Log.i(TAG, "event " + eventId + " " + map);
    }

    public static List<Event> getRecordedEvents() {
        synchronized (sEvents) {
            return new ArrayList<>(sEvents);
        }
    }
}
