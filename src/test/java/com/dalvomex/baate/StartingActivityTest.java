package com.dalvomex.baate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tests the launcher screen: its header, app list and drawer, and the fetch that fills the promo
 * slots from the stub server. It covers the fallback when the server is down or the device is
 * offline, store links and sharing, the drawer slide, the exit dialog, the storage-permission gate
 * and the shuffled id list.
 */
public class StartingActivityTest extends AppTestBase {

	/**
	 * Both permissions are asked for together, and both must be granted before a gated screen
	 * opens.
	 */
	static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

	StartingActivity start() {
		return Robolectric.buildActivity(StartingActivity.class).setup().get();
	}

	/**
	 * Builds a fresh row from the adapter, so rows that are not laid out can still be read or
	 * clicked.
	 */
	static TextView row(ListView list, int position, int id) {
		return (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
	}

	static void clickRow(ListView list, int position) {
		list.getAdapter().getView(position, null, list).performClick();
	}

	@Test
	public void startScreenShowsHeaderButtonAppsAndDrawer() {
		StartingActivity screen = start();
		assertEquals("Dalvomex Baate", screen.topText.getText().toString());
		assertEquals("Baate >", screen.baateButton.getText().toString());
		assertEquals(37, screen.appsList.getAdapter().getCount());
		assertEquals("Attitude Killer Status", row(screen.appsList, 0, R.id.text).getText().toString());
		assertEquals("Ganesha Video Status", row(screen.appsList, 36, R.id.text).getText().toString());
		assertEquals(12, screen.optionsList.getAdapter().getCount());
		assertEquals("Share this app", row(screen.optionsList, 11, R.id.text).getText().toString());
		assertEquals(app.typeface, screen.topText.getTypeface());
	}

	@Test
	public void fetchFillsBannerLogoAndPromoSlots() throws Exception {
		final StartingActivity screen = start();
		// The logo getting a picture marks the end of the fetch.
		waitFor(() -> screen.valentineGifIcon.getDrawable() != null);
		assertEquals("Deep Life Quotes", screen.valentineGifText.getText().toString());
		assertEquals("com.images.goodnightapp", app.packageIds[0]);
		assertEquals("image_compressor.png", app.remoteLogos[2]);
		assertEquals("http://127.0.0.1:8710/banner/", app.imageBaseUrl);
		screen.valentineGif.performClick();
		assertEquals("market://details?id=com.quotes.deeplivelifequotes", started(screen).getDataString());
	}

	@Test
	public void serverDownKeepsDefaultsAndOfflineShowsAttention() throws Exception {
		// With the stub server stopped the fetch fails, and the promo text keeps its built-in
		// value.
		server.stop(0);
		try {
			StartingActivity screen = start();
			long end = System.currentTimeMillis() + 1000;
			// Here waitFor just runs the looper for about a second of real time.
			waitFor(() -> System.currentTimeMillis() > end);
			assertEquals("Attitude Killer Status - Attitude Status & Quotes", screen.valentineGifText.getText().toString());
			// The network itself is up, so no Attention dialog shows.
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			// Restarts the server for later steps and tests, even if an assertion above failed.
			startServer();
		}
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Attention", shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void appRowsAndDrawerRowsOpenStoreLinksAndShare() {
		StartingActivity screen = start();
		clickRow(screen.appsList, 3);
		assertEquals("market://details?id=com.quotes.deeplivelifequotes", started(screen).getDataString());
		// Rows 0 and 8 both lead to a market link with an empty id. Row 9 leads to a publisher
		// search, row 10 to this app's page and row 11 to a share chooser.
		clickRow(screen.optionsList, 0);
		assertEquals("market://details?id=", started(screen).getDataString());
		clickRow(screen.optionsList, 8);
		assertEquals("market://details?id=", started(screen).getDataString());
		clickRow(screen.optionsList, 9);
		assertEquals("market://search?q=pub:", started(screen).getDataString());
		clickRow(screen.optionsList, 10);
		assertEquals("market://details?id=com.dalvomex.baate", started(screen).getDataString());
		clickRow(screen.optionsList, 11);
		Intent share = chosen(screen);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://play.google.com/store/apps/details?id=com.dalvomex.baate"));
	}

	@Test
	public void storeLinkFallsBackToWebWhenNoAppTakesMarketLinks() {
		StartingActivity screen = start();
		// With checkActivities on, starting an intent that no activity resolves throws. Only the
		// http form of the link gets a resolving browser, so row 19 must fall back to the web
		// link.
		shadowOf(app).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.price.fuel"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
		clickRow(screen.appsList, 19);
		assertEquals(web.getDataString(), started(screen).getDataString());
	}

	@Test
	public void menuOpensDrawerAndRowClosesIt() {
		StartingActivity screen = start();
		screen.menuIcon.performClick();
		// Opening the drawer slides the content right by the drawer's width while the drawer moves
		// to 0.
		assertEquals(screen.drawerFrame.getWidth(), screen.contentFrame.getTranslationX(), 0.5f);
		assertTrue(screen.drawerFrame.getWidth() > 0);
		assertEquals(0f, screen.drawerFrame.getTranslationX(), 0f);
		assertEquals("market://details?id=com.dalvomex.baate", started(screen).getDataString());
		// Picking a row closes the drawer: the content returns to 0 and the drawer returns to
		// minus its width.
		clickRow(screen.optionsList, 10);
		assertEquals(0f, screen.contentFrame.getTranslationX(), 0f);
		assertEquals(-screen.drawerFrame.getWidth(), screen.drawerFrame.getTranslationX(), 0.5f);
	}

	@Test
	public void backShowsExitDialogWithLaterRateAndExit() {
		StartingActivity screen = start();
		screen.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.later).performClick();
		assertFalse(dialog.isShowing());
		// The same dialog is reused and shown again.
		screen.onBackPressed();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.rate).performClick();
		assertEquals("market://details?id=com.dalvomex.baate", started(screen).getDataString());
		dialog.findViewById(R.id.exit).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void storagePermissionGatesTheScreens() {
		StartingActivity screen = start();
		screen.baateButton.performClick();
		shadowOf(screen).clearNextStartedActivities();
		// Without the permissions, the tap asks for them instead of opening a screen.
		// clearNextStartedActivities drops anything started so far.
		assertEquals(STORAGE[0], shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
		// One grant and one denial open nothing, while two grants open the screen that was tapped.
		screen.onRequestPermissionsResult(0, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		assertNull(started(screen));
		screen.onRequestPermissionsResult(0, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		assertEquals(MainActivity.class.getName(), started(screen).getComponent().getClassName());
		// After this tap the same result opens DownloadGrid, so the screen chosen follows the last
		// gated tap.
		screen.downloadIcon.performClick();
		shadowOf(screen).clearNextStartedActivities();
		screen.onRequestPermissionsResult(0, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		assertEquals(DownloadGrid.class.getName(), started(screen).getComponent().getClassName());
		// Once the permissions are granted, the tap opens MainActivity at once.
		shadowOf(app).grantPermissions(STORAGE);
		screen.baateButton.performClick();
		assertEquals(MainActivity.class.getName(), started(screen).getComponent().getClassName());
	}

	@Test
	public void shuffledListHoldsEveryIdOnceWithAMarkerAtEvery17thPlace() {
		start();
		List<Integer> first = new ArrayList<>(app.imageIds);
		// A second start rebuilds the list rather than adding to it, so its size stays the same.
		start();
		assertEquals(first.size(), app.imageIds.size());
		Set<Integer> ids = new HashSet<>();
		for (int i = 0; i < app.imageIds.size(); i++) {
			int id = app.imageIds.get(i);
			// Places 17, 34, 51 and so on hold an ad marker. Every other place holds a distinct id
			// from 1 to 1442.
			if (i > 0 && i % 17 == 0)
				assertTrue(id == app.nativeAdItem || id == app.startAppAdItem);
			else
				assertTrue(ids.add(id) && id >= 1 && id <= 1442);
		}
		assertEquals(1442, ids.size());
	}
}
