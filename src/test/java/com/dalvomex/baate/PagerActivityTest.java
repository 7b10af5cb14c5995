package com.dalvomex.baate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

/**
 * Tests the full-screen pager. It covers opening at an index and stepping, hiding the arrows, and
 * saving an image from the stub server, including over a dropped connection and with no network.
 * It also covers sharing, sending to WhatsApp, setting the wallpaper, ad pages and the tap counter
 * that asks for ads. Each test puts its ids into app.imageIds, opens the pager at INDEX through
 * pager, and finds saved files through saved.
 */
public class PagerActivityTest extends AppTestBase {

	PagerActivity pager(int index, Integer... ids) {
		app.imageIds.addAll(Arrays.asList(ids));
		Intent intent = new Intent(app, PagerActivity.class).putExtra("INDEX", index);
		return Robolectric.buildActivity(PagerActivity.class, intent).setup().get();
	}

	/**
	 * This is the folder the pager saves into and DownloadGrid reads from.
	 */
	static File saved(String name) {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Dalvomex Baate/" + name);
	}

	static void installWhatsApp() {
		PackageInfo whatsApp = new PackageInfo();
		whatsApp.packageName = "com.whatsapp";
		// Only the package name is registered, which is enough for the app to find WhatsApp
		// installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
	}

	@Test
	public void opensAtIndexShowsTheImageAndStepsWithinRange() throws Exception {
		PagerActivity screen = pager(1, 11, 12, 13);
		assertEquals(1, screen.pager.getCurrentItem());
		final ImageView image = (ImageView) screen.pager.getChildAt(0).findViewById(R.id.image);
		waitFor(() -> image.getDrawable() != null);
		// From item 1 of three, the first next moves to 2 and the second stays at 2, the last
		// page. Three previous taps then go 2, 1, 0 and stop at 0.
		screen.nextButton.performClick();
		screen.nextButton.performClick();
		assertEquals(2, screen.pager.getCurrentItem());
		assertEquals(2, screen.currentIndex);
		for (int i = 0; i < 3; i++)
			screen.previousButton.performClick();
		assertEquals(0, screen.pager.getCurrentItem());
	}

	@Test
	public void arrowsHideAfterSixSecondsAndATapTogglesThem() {
		PagerActivity screen = pager(0, 11);
		// Seven seconds of looper time passes the six-second hide delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		assertEquals(View.GONE, screen.previousButton.getVisibility());
		assertEquals(View.GONE, screen.nextButton.getVisibility());
		screen.pager.getChildAt(0).findViewById(R.id.image).performClick();
		assertEquals(View.VISIBLE, screen.previousButton.getVisibility());
		assertEquals(View.VISIBLE, screen.nextButton.getVisibility());
	}

	@Test
	public void downloadSavesTheServerImageAndDisablesTheButton() throws Exception {
		final PagerActivity screen = pager(0, 21);
		screen.downloadButton.performClick();
		waitFor(() -> "Image Downloaded Succesfully".equals(ShadowToast.getTextOfLatestToast()));
		byte[] expected;
		// The expected bytes come straight from the stub server, so the saved file must match the
		// served image exactly.
		try (InputStream in = new URL("http://127.0.0.1:8710/images/21.jpg").openStream()) {
			expected = in.readAllBytes();
		}
		assertArrayEquals(expected, Files.readAllBytes(saved("image_21.jpg").toPath()));
		assertFalse(screen.downloadButton.isEnabled());
		// The progress dialog is closed once the save ends.
		assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
	}

	@Test
	public void droppedDownloadKeepsNoPartOfTheImageSoTheNextOneFetchesItAgain() throws Exception {
		final PagerActivity screen = pager(0, 26);
		// Stops the stub server so the dropping socket can take its port.
		server.stop(0);
		// The image server on a network that drops each answer part way.
		final ServerSocket dropping = new ServerSocket(StubServer.PORT, 50, InetAddress.getLoopbackAddress());
		// Each answer claims 100000 bytes, sends 5000, waits 300 ms, then closes with linger 0 so
		// the connection is reset partway through the body. The loop ends when accept throws after
		// dropping is closed.
		Thread answers = new Thread(() -> {
			while (true) {
				try (Socket socket = dropping.accept()) {
					socket.getInputStream().read(new byte[4096]);
					socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n".getBytes());
					socket.getOutputStream().write(new byte[5000]);
					Thread.sleep(300);
					socket.setSoLinger(true, 0);
				} catch (Exception e) {
					return;
				}
			}
		});
		answers.start();
		try {
			screen.downloadButton.performClick();
			waitFor(() -> "There is some problem to Download Image".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			dropping.close();
			answers.join();
			// Once the dropping thread has ended, the stub server is started again. It is stored
			// in server so that stopServer stops this instance.
			server = StubServer.start(StubServer.PORT);
		}
		// No partial file is left, so the second tap has to fetch the whole image again.
		assertFalse(saved("image_26.jpg").exists());
		screen.downloadButton.performClick();
		waitFor(() -> "Image Downloaded Succesfully".equals(ShadowToast.getTextOfLatestToast()));
		try (InputStream in = new URL("http://127.0.0.1:8710/images/26.jpg").openStream()) {
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved("image_26.jpg").toPath()));
		}
	}

	@Test
	public void offlineDownloadShowsAttentionAndFetchesNothing() {
		PagerActivity screen = pager(0, 22);
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the mobile network info leaves the device offline. The tap therefore shows the
		// Attention dialog instead of downloading.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		screen.downloadButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Attention", shadowOf(dialog).getTitle().toString());
		assertFalse(saved("image_22.jpg").exists());
	}

	@Test
	public void shareSendsTheStoreLinkAndTheImage() throws Exception {
		final PagerActivity screen = pager(0, 23);
		screen.shareButton.performClick();
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent share = chosen(screen);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The text is the web store link for the app, not a market link.
		assertEquals("http://play.google.com/store/apps/details?id=com.dalvomex.baate", share.getStringExtra(Intent.EXTRA_TEXT));
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(stream.getPath().endsWith("Dalvomex Baate/image_23.jpg"));
	}

	@Test
	public void whatsAppGetsTheSharedPictureOrAToast() throws Exception {
		final PagerActivity screen = pager(0, 24);
		screen.setWhatsappButton.performClick();
		waitFor(() -> "You don't have whats app installed!".equals(ShadowToast.getTextOfLatestToast()));
		installWhatsApp();
		screen.setWhatsappButton.performClick();
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent attach = chosen(screen);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals("com.whatsapp", attach.getPackage());
		// Sending to WhatsApp first writes the page's picture to share.jpg in the save folder.
		assertTrue(saved("share.jpg").length() > 0);
		assertEquals(View.VISIBLE, screen.adBar.getVisibility());
	}

	@Test
	public void setWallpaperUsesThePictureOfThePage() {
		shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER);
		PagerActivity screen = pager(0, 25);
		screen.setWallpaperButton.performClick();
		assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		// Setting the wallpaper also starts a home-screen intent.
		assertTrue(started(screen).hasCategory(Intent.CATEGORY_HOME));
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void adPageShowsStartAppFirstThenTheStoredAdMobAd() {
		// nativeAdItem as the only id makes page 0 an ad page.
		PagerActivity first = pager(0, app.nativeAdItem);
		shadowOf(Looper.getMainLooper()).idle();
		View page = first.pager.getChildAt(0);
		assertEquals("Test native ad", ((TextView) page.findViewById(R.id.ad_headline)).getText().toString());
		assertEquals("A plain test ad", ((TextView) page.findViewById(R.id.ad_body)).getText().toString());
		// A second pager built with the same intent shows the app-install ad that the first one
		// stored.
		PagerActivity second = Robolectric.buildActivity(PagerActivity.class, first.getIntent()).setup().get();
		page = second.pager.getChildAt(0);
		assertEquals("Test app-install ad", ((TextView) page.findViewById(R.id.appinstall_headline)).getText().toString());
		assertEquals("A plain test ad", ((TextView) page.findViewById(R.id.appinstall_body)).getText().toString());
		assertEquals("Free", ((TextView) page.findViewById(R.id.appinstall_price)).getText().toString());
		assertEquals("Store", ((TextView) page.findViewById(R.id.appinstall_store)).getText().toString());
		assertEquals(4.5f, ((RatingBar) page.findViewById(R.id.appinstall_stars)).getRating(), 0f);
	}

	@Test
	public void countedTapsAskForAnAdAtTheLimit() {
		// With a limit of 2, the first next tap makes the count 1. The second reaches the limit
		// and resets the count to 0.
		app.clicksPerAd = 2;
		PagerActivity screen = pager(0, 31, 32, 33);
		screen.nextButton.performClick();
		assertEquals(1, app.clickCount);
		app.adReady = false;
		screen.nextButton.performClick();
		assertEquals(0, app.clickCount);
	}
}
