/*
 * Builds the video view under Robolectric and clicks its first child, which the constructor's
 * addView makes the play view, then expects exactly one video_play_click event recorded through
 * the listener.
 */
package com.mbridge.msdk.video.module;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MBridgeVideoViewTest {
	@Test
	public void playClickIsReportedToTheListener() {
		MBridgeVideoView view = new MBridgeVideoView(RuntimeEnvironment.getApplication());
		List<String> events = new ArrayList<>();
		view.setNotifyListener(events::add);
		view.getChildAt(0).performClick();
		assertEquals(List.of("video_play_click"), events);
	}
}
