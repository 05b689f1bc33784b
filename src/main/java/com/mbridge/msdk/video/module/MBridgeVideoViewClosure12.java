package com.mbridge.msdk.video.module;

final class MBridgeVideoViewClosure12 implements Runnable {
	final MBridgeVideoView videoView;
	
	MBridgeVideoViewClosure12(MBridgeVideoView videoView) {
		this.videoView = videoView;
	}
	
	// Wires the play control's clicks to the video view.
	@Override
	public final void run() {
		videoView.playView.setOnClickListener(new MBridgeVideoViewClosure12x1(this));
	}
}
