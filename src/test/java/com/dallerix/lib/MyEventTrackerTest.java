/*
 * Checks, through Robolectric's ShadowLog, the calls MyEventTracker makes on the analytics tracker
 * (tag "Analytics") and its own shutdown message (tag "SpaceGuru"). Each test gets a new tracker
 * whose construction alone logs two start messages, so test-driven messages begin at index 2.
 */
package com.dallerix.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLog.getLogsForTag;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyEventTrackerTest {
	private MyEventTracker mTracker = new MyEventTracker("UA-1", RuntimeEnvironment.getApplication());

	/**
	 * Polls every 50 ms, at most 200 times (about 10 s), until the tag has count messages; on
	 * timeout it returns what exists, so asserts fail rather than hang.
	 */
	static List<String> logged(String tag, int count) throws Exception {
		for (int i = 0; i < 200 && getLogsForTag(tag).size() < count; i++) {
			Thread.sleep(50);
		}
		return getLogsForTag(tag).stream().map(item -> item.msg).toList();
	}

	@After
	public void stop() throws Exception {
		mTracker.destroy();
		assertEquals(List.of("StoppedTracking"), logged("SpaceGuru", 1));
	}

	@Test
	public void startOpensSessionThenSendsStart() throws Exception {
		assertEquals(List.of("startNewSession UA-1 180", "trackEvent application/start//0"), logged("Analytics", 2));
	}

	@Test
	public void trackPageViewIsSent() throws Exception {
		mTracker.trackPageView("/home");
		assertEquals("trackPageView /home", logged("Analytics", 3).get(2));
	}

	@Test
	public void trackEventIsSentWithAllValues() throws Exception {
		mTracker.trackEvent("ui", "click", "ok", 3);
		assertEquals("trackEvent ui/click/ok/3", logged("Analytics", 3).get(2));
	}

	@Test
	public void destroySendsStopThenStopsSession() throws Exception {
		stop();
		assertEquals(List.of("trackEvent application/stop//0", "dispatch", "stopSession"), logged("Analytics", 5).subList(2, 5));
	}

	@Test
	public void queuesHoldAtMostMaxListSize() throws Exception {
		// Holding the tracker's monitor blocks anything synchronized on it until all 30 calls are
		// queued; only 20 are expected through, since index 22 (after 2 start messages and 20
		// calls) must be the stop event.
		synchronized (mTracker) {
			for (int i = 0; i < 15; i++) {
				mTracker.trackPageView("p" + i);
				mTracker.trackEvent("c", "a", "l", i);
			}
		}
		logged("Analytics", 22);
		stop();
		assertEquals("trackEvent application/stop//0", logged("Analytics", 23).get(22));
	}
}
