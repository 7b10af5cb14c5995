/*
 * Runs itself as a JUnit test so the screen builds inside a Robolectric sandbox, then exits with 0
 * on success and 1 on any failure. The test starts the stub server on its fixed port and builds
 * StartingActivity. It drives the main looper until the logo has a picture and a size, prints the
 * visible text of the content and drawer frames, and draws the window's decor view into a PNG. The
 * server is stopped in finally, so a failed step still frees the port.
 */
package com.dalvomex.baate;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The app's start under Robolectric, its host here: starts the stub server, opens the launcher
 * screen, waits for the featured-app fetch, prints the texts the screen shows and saves a
 * picture of it as target/start.png. Run with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppStart.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		HttpServer server = StubServer.start(StubServer.PORT);
		try {
			StartingActivity screen = Robolectric.buildActivity(StartingActivity.class).setup().get();
			ImageView logo = screen.valentineGifIcon;
			// Each round moves the looper clock 50 ms and sleeps 20 ms of real time, so background
			// fetches and image loads can finish. After 400 rounds it goes on without asserting,
			// and the output shows the screen as it stands.
			for (int i = 0; i < 400 && (logo.getDrawable() == null || logo.getWidth() == 0); i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				Thread.sleep(20);
			}
			System.out.println("== Start screen");
			print(screen.contentFrame);
			System.out.println("== Drawer");
			print(screen.drawerFrame);
			View root = screen.getWindow().getDecorView();
			// The decor view must already be laid out. A zero width or height makes createBitmap
			// throw.
			Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(picture));
			File file = new File("target/start.png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				// PNG is lossless, so the quality value of 100 has no effect.
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("== Picture of the screen: " + file.getAbsolutePath());
		} finally {
			server.stop(0);
		}
	}

	/** Prints the text of each shown TextView, and of every row that a list holds. */
	private static void print(View view) {
		// A view that is not VISIBLE is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		// Rows come from the adapter with no recycled view, so every row is printed, not only
		// those laid out on screen. The else keeps a ListView's own children from being printed a
		// second time.
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				print(list.getAdapter().getView(i, null, list));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		}
	}
}
