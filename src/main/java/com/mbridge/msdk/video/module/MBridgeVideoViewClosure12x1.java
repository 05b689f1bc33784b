package com.mbridge.msdk.video.module;

import android.view.View;

import com.mbridge.msdk.widget.ViewClickListener;

final class MBridgeVideoViewClosure12x1 extends ViewClickListener {
	final MBridgeVideoViewClosure12 owner;
	
	MBridgeVideoViewClosure12x1(MBridgeVideoViewClosure12 owner) {
		super();
		this.owner = owner;
	}
	
	// Reports a click on the video play control to the owning video view.
	@Override
	protected final void onViewClick(View view) {
		owner.videoView.notifyEvent("video_play_click");
	}
}
