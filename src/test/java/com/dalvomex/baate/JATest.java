/*
 * Unit checks on the application object. They cover decrypting the asset address, building image
 * addresses and file names from ids, store links for each store type, interstitial pacing and
 * banner rotation.
 */
package com.dalvomex.baate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

public class JATest extends AppTestBase {

	@Test
	public void decryptReadsTheThreePartFormAndRejectsOthers() {
		String asset = StartingActivity.readAssetFile(app, "array1.json");
		assertEquals("http://127.0.0.1:8710/apps", StartingActivity.decrypt(asset));
		try {
			// Dropping everything up to the first ']' leaves a string that decrypt rejects with
			// IllegalArgumentException. A wrong key fails with some RuntimeException.
			AesCrypto.decrypt(app.key, asset.substring(asset.indexOf(']') + 1));
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			AesCrypto.decrypt("WrongKey", asset);
			fail();
		} catch (RuntimeException expected) {
		}
		// StartingActivity.decrypt turns bad input into an empty string instead of throwing.
		assertEquals("", StartingActivity.decrypt("a]b"));
	}

	@Test
	public void imageAddressAndFileNameComeFromTheId() {
		app.imageIds.addAll(Arrays.asList(5, 42));
		// In the list [5, 42], index 1 maps to id 42 and index 0 maps to id 5.
		assertEquals("http://127.0.0.1:8710/images/42.jpg", app.getImageUrl(app, 1));
		assertEquals("image_5.jpg", app.getImageFileName(0));
	}

	@Test
	public void storeAddressesFollowTheStoreType() {
		String[][] expected = {
				{"market://details?id=", "http://play.google.com/store/apps/details?id="},
				{"amzn://apps/android?p=", "http://www.amazon.com/gp/mas/dl/android?p="},
				{"samsungapps://ProductDetail/", "http://www.samsungapps.com/appquery/appDetail.as?appId="},
				{"", ""}};
		// Types 0 to 2 each have a link pair, and type 3 gives empty strings for both links.
		for (int type = 0; type < expected.length; type++) {
			app.storeType = type;
			assertEquals(expected[type][0], app.getStoreAppUrl());
			assertEquals(expected[type][1], app.getStoreWebUrl());
		}
	}

	@Test
	public void interstitialShowsWhenLoadedThenWaits25sAndStartAppFillsIn() {
		app.loadInterstitial(app);
		shadowOf(Looper.getMainLooper()).idle();
		InterstitialAd first = app.interstitialAd;
		// showRandomAd shows an ad only on some calls, so it is retried up to 64 times until
		// adReady turns false.
		for (int i = 0; i < 64 && app.adReady; i++)
			app.showRandomAd(app);
		assertFalse(app.adReady);
		assertFalse("shown", first.isLoaded());
		// Idling lets the next interstitial load. For 25 s of looper time it is then held back
		// however often showRandomAd runs.
		shadowOf(Looper.getMainLooper()).idle();
		InterstitialAd next = app.interstitialAd;
		for (int i = 0; i < 64; i++)
			app.showRandomAd(app);
		assertTrue("not shown in the cooldown", next.isLoaded());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
		assertTrue(app.adReady);
		// A new interstitial that has never loaded makes showRandomAd take the other ad, which
		// also restarts the cooldown.
		app.interstitialAd = new InterstitialAd(app);
		for (int i = 0; i < 64 && app.adReady; i++)
			app.showRandomAd(app);
		assertFalse("StartApp shown and the cooldown started", app.adReady);
	}

	@Test
	public void bannerRotatesThroughTheThreeSlots() {
		app.imageBaseUrl = "http://127.0.0.1:8710/banner/";
		app.packageIds = new String[] {"p0", "p1", "p2"};
		app.remoteLogos = new String[] {"a.png", "b.png", "c.png"};
		ImageView banner = new ImageView(RuntimeEnvironment.getApplication());
		app.loadBanner(banner, app);
		// Before the first advanceRotation no slot is chosen, so the banner has no click handler.
		assertFalse("nothing before the first rotation", banner.hasOnClickListeners());
		for (String expected : new String[] {"p0", "p1", "p2", "p0"}) {
			app.advanceRotation();
			app.loadBanner(banner, app);
			banner.performClick();
			assertEquals("market://details?id=" + expected, shadowOf(app).getNextStartedActivity().getDataString());
		}
		// Each click started exactly one store intent.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
