/*
 * Stand-in for Shuwen analytics' SHWAnalyticsConfig (com.shuwen.analytics, not served): the
 * settings SHWAnalytics starts with, here the host its events go to.
 */
package com.shuwen.analytics;

public class SHWAnalyticsConfig {

    private final String mHost;

    private SHWAnalyticsConfig(String host) {
        mHost = host;
    }

    public String getHost() {
        return mHost;
    }

    public static class Builder {

        private String mHost;

        /** Sets the host events are sent to. */
        public Builder setHost(String host) {
            mHost = host;
            return this;
        }

        /** Builds the config. */
        public SHWAnalyticsConfig build() {
            return new SHWAnalyticsConfig(mHost);
        }
    }
}
