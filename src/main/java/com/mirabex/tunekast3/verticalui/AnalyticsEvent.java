/*
 * Wraps the analytics field of a block or slide and tells whether that field names an event.
 */
package com.mirabex.tunekast3.verticalui;

import android.text.TextUtils;

/**
 * The analytics event a cell's tap reports; a block without one has an empty name.
 */
public class AnalyticsEvent {
    private final String analyticsEventName;

    public AnalyticsEvent(String analyticsEventName) {
        this.analyticsEventName = analyticsEventName;
    }

    public boolean supported() {
        // Both null and an empty string count as unsupported.
        return !TextUtils.isEmpty(analyticsEventName);
    }

    public String getAnalyticsEventName() {
        return analyticsEventName;
    }
}
