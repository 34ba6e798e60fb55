/*
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics, not served; no served version
 * has openActivityDurationTrack): records the events, pages and sessions it is given, in order.
 * Nothing is sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** One recorded call: kind ("event", "pageStart", "pageEnd", "resume", "pause"), id, attributes. */
    public static class Record {
        public final String kind;
        public final String id;
        public final Map<String, String> attributes;

        Record(String kind, String id, Map<String, String> attributes) {
            this.kind = kind;
            this.id = id;
            this.attributes = attributes == null ? null : new HashMap<>(attributes);
        }
    }

    private static final List<Record> RECORDS = new ArrayList<>();
    private static boolean sActivityDurationTrack = true;

    public static void openActivityDurationTrack(boolean open) {
        // This stub only stores the flag, and no recording here reads it. In Umeng the flag
        // decides whether activities are counted as pages automatically.
        sActivityDurationTrack = open;
    }

    public static void onEvent(Context context, String eventId) {
        record("event", eventId, null);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record("event", eventId, map);
    }

    public static void onPageStart(String page) {
        record("pageStart", page, null);
    }

    public static void onPageEnd(String page) {
        record("pageEnd", page, null);
    }

    public static void onResume(Context context) {
        record("resume", context.getClass().getName(), null);
    }

    public static void onPause(Context context) {
        record("pause", context.getClass().getName(), null);
    }

    public static boolean isActivityDurationTrack() {
        return sActivityDurationTrack;
    }

    public static synchronized List<Record> getRecords() {
        return Collections.unmodifiableList(new ArrayList<>(RECORDS));
    }

    private static synchronized void record(String kind, String id, Map<String, String> map) {
        RECORDS.add(new Record(kind, id, map));
    }
}
