package com.dalvomex.baate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/**
 * Tests the image grid: opening it from the start screen and tapping a cell, the banner and share
 * icon, native ad cells, and loading 60 more ids when the end is reached.
 */
public class MainActivityTest extends AppTestBase {

	/** The grid's first page: the given ids, then plain ids up to 60. */
	MainActivity main(Integer... first) {
		app.imageIds.addAll(Arrays.asList(first));
		// Pads with ids equal to the current size, so main(x) gives [x, 1, 2, ..., 59]. A list
		// that already holds 60 or more is left as it is.
		while (app.imageIds.size() < 60)
			app.imageIds.add(app.imageIds.size());
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void gridFromStartShowsServerImagesAndOpensPagerAtTheTappedIndex() throws Exception {
		shadowOf(app).grantPermissions(StartingActivityTest.STORAGE);
		StartingActivity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
		start.baateButton.performClick();
		MainActivity main = open(start, MainActivity.class);
		final ImageView image = (ImageView) main.gridView.getChildAt(1).findViewById(R.id.image);
		// Waits until cell 1's image has arrived from the stub server before tapping that cell.
		waitFor(() -> image.getDrawable() != null);
		main.gridView.getChildAt(1).performClick();
		Intent pager = started(main);
		assertEquals(PagerActivity.class.getName(), pager.getComponent().getClassName());
		assertEquals(1, pager.getIntExtra("INDEX", -1));
	}

	@Test
	public void bannerAdShowsOnceLoadedAndShareOpensAChooser() {
		MainActivity main = main();
		assertEquals(View.VISIBLE, main.adBar.getVisibility());
		main.shareIcon.performClick();
		Intent share = chosen(main);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.dalvomex.baate"));
	}

	@Test
	public void adCellsShowStartAppFirstThenTheStoredAdMobAd() {
		// Putting nativeAdItem first makes cell 0 an ad cell.
		MainActivity main = main(app.nativeAdItem);
		shadowOf(Looper.getMainLooper()).idle();
		FrameLayout cell = (FrameLayout) main.gridView.getChildAt(0).findViewById(R.id.ad_bar);
		assertEquals("Install", ((Button) cell.findViewById(R.id.ad_call_to_action)).getText().toString());
		assertNotNull(app.nativeAd);
		// A freshly built cell for position 0 uses the ad stored in app.nativeAd, shown in the
		// app-install layout.
		View fresh = main.gridView.getAdapter().getView(0, null, main.gridView);
		shadowOf(Looper.getMainLooper()).idle();
		Button action = (Button) fresh.findViewById(R.id.appinstall_call_to_action);
		assertEquals("Install", action.getText().toString());
	}

	@Test
	public void reachingTheEndShows60MoreButNeverMoreThanTheList() {
		for (int id = 1; id <= 130; id++)
			app.imageIds.add(id);
		MainActivity main = main();
		GridView grid = main.gridView;
		// Selecting the last of the first 60 cells loads 60 more, taking the count from 60 to 120.
		grid.setSelection(59);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(120, grid.getAdapter().getCount());
		// At 119 only 10 ids are left, so the count stops at 130 instead of 180.
		grid.setSelection(119);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(130, grid.getAdapter().getCount());
	}
}
