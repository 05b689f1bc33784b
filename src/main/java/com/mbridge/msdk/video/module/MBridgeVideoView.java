/*
 * Hosts one child play view in a frame layout and forwards named events to an optional listener;
 * the constructor adds the play view before binding its click handling.
 */
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MBridgeVideoView extends FrameLayout {
	// Set by the embedding ad, which handles the events the view reports.
	public interface NotifyListener {
		void onEvent(String event);
	}
	
	final View playView;
	private NotifyListener notifyListener;
	
	public MBridgeVideoView(Context context) {
		super(context);
		playView = new View(context);
		addView(playView);
		new MBridgeVideoViewPlayClickBinder(this).run();
	}
	
	public void setNotifyListener(NotifyListener notifyListener) {
		this.notifyListener = notifyListener;
	}
	
	/**
	 * Drops the event when no listener is set.
	 */
	void notifyEvent(String event) {
		if (notifyListener != null) {
			notifyListener.onEvent(event);
		}
	}
}
