package com.dalvomex.baate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the stub server for a test class, and helps follow the app from screen to screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Static because one server serves a whole test class. The fixed port means only one class can
	 * run it at a time.
	 */
	static HttpServer server;
	JA app;

	@BeforeClass
	public static void startServer() throws IOException {
		server = StubServer.start(StubServer.PORT);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void setUpApp() {
		// The application Robolectric made for this test, holding the JA state the screens share.
		app = (JA) RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper, with background tasks and Picasso going on, until done holds. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 300 rounds: 15 s of looper time and about 6 s of real sleep, which background
		// threads need.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		// Checked once more, so a condition reached in the last round still passes.
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The intent that from started last. */
	static Intent started(Activity from) {
		// getNextStartedActivity consumes the intent, so each call gives the next one and null
		// when none is left.
		return shadowOf(from).getNextStartedActivity();
	}

	/** The intent that the chooser from started last offers. */
	static Intent chosen(Activity from) {
		Intent chooser = started(from);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** Opens the screen that from started last, as the program would. */
	static <T extends Activity> T open(Activity from, Class<T> type) {
		Intent intent = started(from);
		// Fails here when another screen was started, instead of building the wrong activity.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
