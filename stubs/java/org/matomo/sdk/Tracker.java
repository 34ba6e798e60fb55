/*
 * Stand-in for Matomo's Tracker (org.matomo.sdk, not served): fills in the site id and resolves
 * the screen path against the application base url, then keeps each call in its queue. The
 * queue is never dispatched: nothing is sent anywhere.
 */
package org.matomo.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tracker {

    private final String apiUrl;
    private final int siteId;
    private final String applicationBaseUrl;
    private final List<TrackMe> queue = new ArrayList<>();

    Tracker(String apiUrl, int siteId, String applicationBaseUrl) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
        this.applicationBaseUrl = applicationBaseUrl;
    }

    public synchronized Tracker track(TrackMe trackMe) {
        trackMe.set("idsite", String.valueOf(siteId));
        String url = trackMe.get("url");
        if (url != null && url.startsWith("/")) {
            trackMe.set("url", applicationBaseUrl + url);
        }
        queue.add(trackMe);
        return this;
    }

    /** The tracking calls kept so far, oldest first. */
    public synchronized List<TrackMe> getQueue() {
        return Collections.unmodifiableList(new ArrayList<>(queue));
    }
}
