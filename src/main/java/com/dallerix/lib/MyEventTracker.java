package com.dallerix.lib;

import android.content.Context;
import android.util.Log;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.LinkedList;

// Queues page views and events and sends them to Analytics from a low-priority background thread.

public class MyEventTracker implements Runnable {
	private volatile LinkedList<String> mPageViews;
	private volatile LinkedList<EventData> mEvents;
	private volatile boolean mDestroy = false;
	private volatile Context mContext;
	private volatile String mSession;
	static final int MaxListSize = 10;
	private GoogleAnalyticsTracker mAnalytics;

	public MyEventTracker(String session, Context context) {
		mPageViews = new LinkedList<String>();
		mEvents = new LinkedList<EventData>();
		mSession = session;
		mContext = context;
		Thread t = new Thread(this);
		t.setPriority(Thread.MIN_PRIORITY);
		t.start();
	}

	synchronized public void trackEvent(String category, String action,
			String label, int value) {
		// Queues up to MaxListSize events; later ones are dropped silently.
		if (mEvents.size() < MaxListSize) {
			mEvents.add(new EventData(category, action, label, value));
		}
	}

	synchronized public void trackPageView(String pageview) {
		// Same cap as events: up to MaxListSize page views, extras dropped.
		if (mPageViews.size() < MaxListSize) {
			mPageViews.add(pageview);
		}
	}

	synchronized public void destroy() {
		mDestroy = true;
		// Wakes the worker early so it exits without waiting out the timeout.
		notify();
	}

	private class EventData {

		String mCategory;
		String mAction;
		String mLabel;
		int mValue;

		EventData(String category, String action, String label, int value) {
			mCategory = category;
			mAction = action;
			mLabel = label;
			mValue = value;
		}

	}

	@Override
	public void run() {
		// mAnalytics is only used on this worker thread.
		mAnalytics = GoogleAnalyticsTracker.getInstance();

		mAnalytics.startNewSession(mSession, 180, mContext);
		mAnalytics.trackEvent("application", "start", "", 0);

		// Items still queued when destroy() is called are never sent.
		while (!mDestroy) {
			String nextpageview;
			EventData nextevent;
			synchronized (this) {
				try {
					// Waits up to 300 ms unless destroy() notifies. Each pass sends at most one
					// page view and one event, so a full queue needs about 10 passes.
					wait(300);
				} catch (InterruptedException e) {
					// DO NOTHING
				}
				nextpageview = mPageViews.poll();
				nextevent = mEvents.poll();
			}
			if (nextpageview != null) {
				mAnalytics.trackPageView(nextpageview);
			}
			if (nextevent != null) {
				mAnalytics.trackEvent(nextevent.mCategory, nextevent.mAction,
						nextevent.mLabel, nextevent.mValue);
			}
		}
		// Cleanup and quit;
		mAnalytics.trackEvent("application", "stop", "", 0);
		mAnalytics.dispatch();
		mAnalytics.stopSession();
		Log.v("SpaceGuru", "StoppedTracking");
	}
}
