/*
 * Stand-in for Matomo's TrackHelper (org.matomo.sdk.extra, not served): builds a screen view
 * (path, title, screen-scope custom variables as Matomo's "cvar" JSON) and hands it to a tracker.
 */
package org.matomo.sdk.extra;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.matomo.sdk.TrackMe;
import org.matomo.sdk.Tracker;

public class TrackHelper {

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Screen screen(String path) {
        return new Screen(path);
    }

    public static class Screen {
        private final String path;
        private String title;
        private final JSONObject variables = new JSONObject();

        Screen(String path) {
            if (path == null) {
                throw new IllegalArgumentException("path is null");
            }
            this.path = path;
        }

        public Screen title(String title) {
            this.title = title;
            return this;
        }

        /** Slot index (1-based) with name and value; a later call for the same slot replaces it. */
        public Screen variable(int index, String name, String value) {
            try {
                variables.put(String.valueOf(index), new JSONArray().put(name).put(value));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public void with(Tracker tracker) {
            TrackMe trackMe = new TrackMe()
                    .set("url", path)
                    .set("action_name", title);
            if (variables.length() > 0) {
                trackMe.set("cvar", variables.toString());
            }
            tracker.track(trackMe);
        }
    }
}
