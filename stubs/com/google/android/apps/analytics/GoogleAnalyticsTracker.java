// Stand-in for the Google Analytics SDK, which can't be had here: it sends nothing, and logs
// each call under the tag "Analytics".
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker sInstance = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return sInstance;
	}

	public void startNewSession(String account, int dispatchPeriod, Context context) {
		Log.i("Analytics", "startNewSession " + account + " " + dispatchPeriod);
	}

	public void trackEvent(String category, String action, String label, int value) {
		Log.i("Analytics", "trackEvent " + category + "/" + action + "/" + label + "/" + value);
	}

	public void trackPageView(String page) {
		Log.i("Analytics", "trackPageView " + page);
	}

	public void dispatch() {
		Log.i("Analytics", "dispatch");
	}

	public void stopSession() {
		Log.i("Analytics", "stopSession");
	}
}
