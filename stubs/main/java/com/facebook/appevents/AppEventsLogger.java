// Stand-in for the Facebook SDK's AppEventsLogger: hands events to the recording AppEventLogger.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import unnamed.AppEventLogger;

/**
 * No event leaves the process here, unlike the SDK, which uploads logged events to Facebook.
 */
public final class AppEventsLogger {
    private final AppEventLogger logger;

    private AppEventsLogger(AppEventLogger logger) {
        this.logger = logger;
    }

    public static AppEventsLogger newLogger(Context context, String applicationId) {
        return new AppEventsLogger(new AppEventLogger(context, applicationId));
    }

    public void logEvent(String name, Bundle params) {
        logger.logEvent(name, params);
    }

    public void logEvent(String name) {
        logger.logEvent(name, null);
    }
}
