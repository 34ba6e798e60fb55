/*
 * Stand-in for Matomo's TrackMe (org.matomo.sdk, not served): the query parameters of one
 * tracking call, e.g. "url", "action_name", "cvar", "idsite".
 */
package org.matomo.sdk;

import java.util.HashMap;
import java.util.Map;

public class TrackMe {

    private final Map<String, String> params = new HashMap<>();

    public TrackMe set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return this;
    }

    public String get(String key) {
        return params.get(key);
    }
}
