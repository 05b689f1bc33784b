package com.mbridge.msdk.video.module;

final class MBridgeVideoViewPlayClickBinder implements Runnable {
	final MBridgeVideoView videoView;
	
	MBridgeVideoViewPlayClickBinder(MBridgeVideoView videoView) {
		this.videoView = videoView;
	}
	
	// Wires the play control's clicks to the video view.
	@Override
	public final void run() {
		// Each run replaces any earlier click listener on playView.
		videoView.playView.setOnClickListener(new MBridgeVideoViewPlayClickListener(this));
	}
}
