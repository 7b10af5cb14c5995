// Stand-in for AdMob's VideoController (ad service, not rebuilt); the test ads have no video.
package com.google.android.gms.ads;

public final class VideoController {

	public abstract static class VideoLifecycleCallbacks {
	}

	public boolean hasVideoContent() {
		return false;
	}

	public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
	}
}
