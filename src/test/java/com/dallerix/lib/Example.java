/*
 * Sends two page views and two events through a MyEventTracker under Robolectric, then destroys
 * it; nothing is asserted, and the sleeps only leave time for work that finishes after calls
 * return.
 */
package com.dallerix.lib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		MyEventTracker tracker = new MyEventTracker("UA-0000-1", RuntimeEnvironment.getApplication());
		tracker.trackPageView("/home");
		tracker.trackPageView("/settings");
		tracker.trackEvent("button", "click", "save", 1);
		tracker.trackEvent("level", "done", "forest", 42);
		Thread.sleep(1000);
		tracker.destroy();
		Thread.sleep(500);
	}
}
