/*
 * Checks the downloads path end to end: images saved from the pager appear in DownloadGrid, and
 * the viewer deletes them one at a time while the grid shrinks. It also checks that the viewer's
 * share, WhatsApp and wallpaper buttons start the expected intents. Before each button tap the
 * tests move the looper clock a second ahead, because a second tap within 500 ms starts nothing.
 */
package com.dalvomex.baate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class DownloadTest extends AppTestBase {

	/** Downloads the pager's images at the given indexes, as a user would. */
	void download(int... indexes) throws Exception {
		// Each index gets its own pager, and the disabled download button is the sign that the
		// save finished. The ids must already be in app.imageIds.
		for (int index : indexes) {
			Intent intent = new Intent(app, PagerActivity.class).putExtra("INDEX", index);
			PagerActivity pager = Robolectric.buildActivity(PagerActivity.class, intent).setup().get();
			pager.downloadButton.performClick();
			waitFor(() -> !pager.downloadButton.isEnabled());
		}
	}

	DownloadImageActivity viewer(int index) {
		Intent intent = new Intent(app, DownloadImageActivity.class).putExtra("INDEX", index);
		DownloadImageActivity viewer = Robolectric.buildActivity(DownloadImageActivity.class, intent).setup().get();
		// Lets the viewer's setup work run and moves the clock past the quick-tap window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return viewer;
	}

	@Test
	public void downloadedImagesShowInTheGridAndDeleteFromTheViewer() throws Exception {
		app.imageIds.add(41);
		app.imageIds.add(42);
		download(0, 1);
		// Without the storage permissions, the download icon would ask for them instead of opening
		// the grid.
		shadowOf(app).grantPermissions(StartingActivityTest.STORAGE);
		StartingActivity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
		start.downloadIcon.performClick();
		DownloadGrid grid = open(start, DownloadGrid.class);
		GridView cells = (GridView) grid.findViewById(R.id.gridView);
		assertEquals(2, cells.getAdapter().getCount());
		// Files sort by path, so position 1 is image_42.jpg and position 0 is image_41.jpg.
		cells.getChildAt(1).performClick();
		DownloadImageActivity viewer = open(grid, DownloadImageActivity.class);
		assertEquals(1, viewer.currentIndex);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		viewer.downloadButton.performClick();
		// Runs the message that makes the grid reload, which is why its count drops to 1 here.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(PagerActivityTest.saved("image_42.jpg").exists());
		assertEquals(1, cells.getAdapter().getCount());
		// With one image left the viewer stays open. Deleting the last one finishes it.
		assertFalse(viewer.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		viewer.downloadButton.performClick();
		assertFalse(PagerActivityTest.saved("image_41.jpg").exists());
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void viewerSharesSendsToWhatsAppSetsWallpaperAndDropsQuickTaps() throws Exception {
		app.imageIds.add(43);
		download(0);
		// No grid has been opened in this test, so the saved path is added by hand for the viewer
		// to read.
		app.imagePaths.add(PagerActivityTest.saved("image_43.jpg").getAbsolutePath());
		final DownloadImageActivity viewer = viewer(0);
		viewer.shareButton.performClick();
		Intent share = chosen(viewer);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("image_43.jpg"));
		viewer.shareButton.performClick();
		// started gives null when nothing more was started.
		assertNull("a second tap within 500 ms", started(viewer));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		viewer.setWhatsappButton.performClick();
		waitFor(() -> "You don't have whats app installed!".equals(ShadowToast.getTextOfLatestToast()));
		PagerActivityTest.installWhatsApp();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		viewer.setWhatsappButton.performClick();
		waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
		Intent attach = chosen(viewer);
		// The chooser's inner intent is aimed at the WhatsApp package.
		assertEquals("com.whatsapp", attach.getPackage());

		shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		viewer.setWallpaperButton.performClick();
		assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
	}
}
