// Stand-in for AdMob's NativeAppInstallAd (ad service, not rebuilt): one plain test ad.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

/**
 * Getters return fixed test values and no video, unlike AdMob, where they come from the served ad.
 */
public final class NativeAppInstallAd extends NativeAd {

	public interface OnAppInstallAdLoadedListener {
		void onAppInstallAdLoaded(NativeAppInstallAd nativeAd);
	}

	public CharSequence getHeadline() {
		return "Test app-install ad";
	}

	public List<NativeAd.Image> getImages() {
		return Collections.singletonList(new NativeAd.Image(new ColorDrawable(Color.rgb(70, 130, 180))));
	}

	public CharSequence getBody() {
		return "A plain test ad";
	}

	public NativeAd.Image getIcon() {
		return new NativeAd.Image(new ColorDrawable(Color.rgb(255, 140, 0)));
	}

	public CharSequence getCallToAction() {
		return "Install";
	}

	public Double getStarRating() {
		return 4.5;
	}

	public CharSequence getStore() {
		return "Store";
	}

	public CharSequence getPrice() {
		return "Free";
	}

	public VideoController getVideoController() {
		return new VideoController();
	}
}
