// Stand-in for StartApp's NativeAdDetails (ad service, not rebuilt): one plain test ad with no
// images.
package com.startapp.android.publish.ads.nativead;

import android.view.View;

import java.util.List;

public final class NativeAdDetails {

	public String getTitle() {
		return "Test native ad";
	}

	public String getDescription() {
		return "A plain test ad";
	}

	public float getRating() {
		return 4f;
	}

	public String getInstalls() {
		return "1000+";
	}

	public String getImageUrl() {
		return null;
	}

	public String getSecondaryImageUrl() {
		return null;
	}

	public void registerViewForInteraction(View view, List<View> clickableViews) {
	}
}
