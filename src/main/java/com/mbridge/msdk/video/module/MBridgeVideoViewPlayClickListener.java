package com.mbridge.msdk.video.module;

import android.view.View;

import com.mbridge.msdk.widget.ViewClickListener;

final class MBridgeVideoViewPlayClickListener extends ViewClickListener {
	final MBridgeVideoViewPlayClickBinder owner;
	
	MBridgeVideoViewPlayClickListener(MBridgeVideoViewPlayClickBinder owner) {
		super();
		this.owner = owner;
	}
	
	// Reports a click on the video play control to the owning video view.
	@Override
	protected final void onViewClick(View view) {
		// Listeners receive this exact string, and the view test asserts it.
		owner.videoView.notifyEvent("video_play_click");
	}
}
