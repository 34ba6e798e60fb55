/*
 * Stand-in for Matomo's TrackerBuilder (org.matomo.sdk, not served): collects the tracking
 * endpoint, site id and the base url that screen paths are resolved against.
 */
package org.matomo.sdk;

public class TrackerBuilder {

    private final String apiUrl;
    private final int siteId;
    private String applicationBaseUrl;

    public TrackerBuilder(String apiUrl, int siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public static TrackerBuilder createDefault(String apiUrl, int siteId) {
        return new TrackerBuilder(apiUrl, siteId);
    }

    public TrackerBuilder setApplicationBaseUrl(String applicationBaseUrl) {
        this.applicationBaseUrl = applicationBaseUrl;
        return this;
    }

    /** Without a base url, paths resolve against "https://" + the package name. */
    public Tracker build(Matomo matomo) {
        String baseUrl = applicationBaseUrl != null ? applicationBaseUrl
                : "https://" + matomo.getContext().getPackageName();
        return new Tracker(apiUrl, siteId, baseUrl);
    }
}
