/*
 * Shows the image list in a swipeable full-screen pager and lets the user save the current image,
 * share it, share a screenshot of it, or set a screenshot as wallpaper. onCreate sizes every view
 * from the screen dimensions held in settings, builds ImagePagerAdapter over settings.imageIds,
 * opens at the INDEX extra and keeps currentIndex in step with page changes, which the save and
 * share tasks then read. Three AsyncTask subclasses do file and network work off the UI thread and
 * share the activity's progressDialog and imagePath fields, each reading back in onPostExecute the
 * path it wrote in doInBackground. Arrow buttons slide in and out through toggleNavigationArrows
 * and a six-second CountDownTimer, and several taps also count toward showing an ad through
 * countClickForAd.
 */
package com.dalvomex.baate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * All button taps arrive in onClick, which compares the clicked view by reference against the
 * stored button fields, so only one branch runs per tap.
 */
public class PagerActivity extends Activity implements View.OnClickListener {
	ViewPager pager;
	ImageView previousButton, nextButton, backButton;
	TextView titleText;
	FrameLayout topFrame, adBar;
	com.google.android.gms.ads.AdView adView;
	LinearLayout bottomLayout;
	Button setWallpaperButton, setWhatsappButton;
	ImageView downloadButton, shareButton;

	/**
	 * Kept as a field because instantiateItem reads adapter.adFrame back through it.
	 */
	ImagePagerAdapter adapter;
	/**
	 * Supplies the screen sizes, typeface, image list and ad settings read throughout; its
	 * clickCount is changed by countClickForAd.
	 */
	JA settings = JA.getInstance();
	/**
	 * Page shown now: set from the INDEX extra, updated by the page listener, and read by
	 * updateDownloadButton and the background tasks to pick the file name and URL.
	 */
	int currentIndex = 0;
	/**
	 * Written by a task on its worker thread and read in that task's onPostExecute; it holds one
	 * path, so only the most recently started task's file is reachable through it.
	 */
	String imagePath;
	/**
	 * Each task's onPreExecute replaces this with a new dialog, and its onPostExecute dismisses
	 * whatever is stored here.
	 */
	private ProgressDialog progressDialog;
	FrameLayout mainLayout;

	// for previous and next icon handling
	Animation slideOutLeft, slideInLeft, slideOutRight, slideInRight;
	/**
	 * Null when no auto-hide countdown is pending; startAutoHideTimer and cancelAutoHideTimer keep
	 * at most one alive.
	 */
	CountDownTimer hideTimer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager_screen);
		// Keeps the display awake for as long as this window is showing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		topFrame = (FrameLayout) findViewById(R.id.top_frame);
		backButton = (ImageView) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.title_text);
		pager = (ViewPager) findViewById(R.id.pager);
		previousButton = (ImageView) findViewById(R.id.previous);
		nextButton = (ImageView) findViewById(R.id.next);

		adBar = (FrameLayout) findViewById(R.id.ad_bar);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_linear);
		downloadButton = (ImageView) findViewById(R.id.download);
		setWallpaperButton = (Button) findViewById(R.id.set_wallpaper);
		setWhatsappButton = (Button) findViewById(R.id.set_whatsapp);
		shareButton = (ImageView) findViewById(R.id.share);

		mainLayout = (FrameLayout) findViewById(R.id.main_layout);

		// set font and text size
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.scale(35f));
		setWallpaperButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				settings.scale(30f));
		setWhatsappButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				settings.scale(30f));

		titleText.setTypeface(settings.typeface);
		setWallpaperButton.setTypeface(settings.typeface);
		setWhatsappButton.setTypeface(settings.typeface);

		// adjust margins and size of control
		int topHeight = 90 * settings.screenHeight / 1280;
		// These casts need each view's parent to be a LinearLayout, since LayoutParams here is
		// LinearLayout.LayoutParams; another parent type in the layout throws ClassCastException.
		LayoutParams params = (LayoutParams) topFrame.getLayoutParams();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = topHeight;

		params = (LayoutParams) mainLayout.getLayoutParams();
		params.topMargin = params.bottomMargin = 5 * settings.screenHeight / 1280;

		params = (LayoutParams) downloadButton.getLayoutParams();
		// Download and share icons are squares of 80/1280 of the screen height, so they keep their
		// shape on any width.
		params.width = params.height = 80 * settings.screenHeight / 1280;
		params.rightMargin = 10 * settings.screenWidth / 720;

		params = (LayoutParams) shareButton.getLayoutParams();
		params.width = params.height = 80 * settings.screenHeight / 1280;
		params.rightMargin = 7 * settings.screenWidth / 720;

		params = (LayoutParams) setWallpaperButton.getLayoutParams();
		params.height = 100 * settings.screenHeight / 1280;
		params.bottomMargin = 2 * settings.screenHeight / 1280;

		params = (LayoutParams) setWhatsappButton.getLayoutParams();
		params.height = 100 * settings.screenHeight / 1280;
		// bottomMargin and leftMargin get the same value through the chained assignment.
		params.bottomMargin = params.leftMargin = 2 * settings.screenHeight / 1280;

		// Arrows keep a 45:71 shape: screenWidth 1080 gives width 45*1080/720 = 67 and height
		// 67*71/45 = 105 after integer division.
		int previousNextWidth = 45 * settings.screenWidth / 720;
		int previousNextHeight = previousNextWidth * 71 / 45;

		// New FrameLayout params replace the layout's own, pinning the arrows to the vertical
		// centre of each side.
		FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(
				previousNextWidth, previousNextHeight, Gravity.CENTER_VERTICAL
						| Gravity.LEFT);
		previousButton.setLayoutParams(fParams);

		fParams = new FrameLayout.LayoutParams(previousNextWidth,
				previousNextHeight, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		nextButton.setLayoutParams(fParams);

		int backButtonSize = 80 * settings.screenHeight / 1280;
		fParams = new FrameLayout.LayoutParams(backButtonSize, backButtonSize,
				Gravity.CENTER_VERTICAL | Gravity.LEFT);
		backButton.setLayoutParams(fParams);

		backButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		setWallpaperButton.setOnClickListener(this);
		setWhatsappButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		adapter = new ImagePagerAdapter();
		pager.setAdapter(adapter);
		// getExtras() is dereferenced directly, so the starting intent must carry an extras
		// bundle; setCurrentItem comes after setAdapter so the pager has pages to move to.
		currentIndex = getIntent().getExtras().getInt("INDEX");
		pager.setCurrentItem(currentIndex);

		settings.advanceRotation();

		// make previous next arrow keys
		slideOutLeft = AnimationUtils
				.loadAnimation(this, R.anim.current_to_left);
		slideInLeft = AnimationUtils.loadAnimation(this, R.anim.left_to_current);
		slideOutRight = AnimationUtils.loadAnimation(this,
				R.anim.current_to_right);
		slideInRight = AnimationUtils
				.loadAnimation(this, R.anim.right_to_current);

		// set animation listeners
		slideOutLeft.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				previousButton.setVisibility(View.GONE);
			}
		});
		slideOutRight.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				nextButton.setVisibility(View.GONE);
			}
		});

		// disable download button if file already exists
		updateDownloadButton();

		// display ad
		adView = new com.google.android.gms.ads.AdView(this);
		adView.setAdUnitId(settings.bannerAdUnitId);
		adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
		adBar.addView(adView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, settings.adHeight));
		// set request
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);

		// update download button when page changes
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentIndex = position;
				updateDownloadButton();
			}
		});
		
		// to hide arrows after few seconds
		startAutoHideTimer();
		
		settings.showRandomAd(getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including coming back from a share chooser.
		settings.loadBanner(
				(ImageView) findViewById(R.id.banner_ad),
				getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		// The ad view is released before super.onDestroy, and the timer is cancelled so onFinish
		// can't toggle arrows on a destroyed activity.
		adView.destroy();
		super.onDestroy();
		cancelAutoHideTimer();
	}

	@Override
	public void onBackPressed() {
		// super finishes the activity; the same advanceRotation and showRandomAd pair as the
		// back-button branch follows.
		super.onBackPressed();
		settings.advanceRotation();

		settings.showRandomAd(getApplicationContext());
	}

	/**
	 * Re-enables the button, then disables it and dims it to half opacity when the file for
	 * currentIndex already exists; the path is built the same way as in DownloadImageTask, so both
	 * must change together. Any exception leaves the button enabled.
	 */
	final void updateDownloadButton() {
		downloadButton.setEnabled(true);
		downloadButton.setAlpha(1.0f);
		try {
			String selectedImagePath = Environment
					.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES)
					+ File.separator
					+ "Dalvomex Baate"
					+ File.separator
					+ settings.getImageFileName(currentIndex);
			File file = new File(selectedImagePath);
			if (file.exists()) {
				downloadButton.setEnabled(false);
				downloadButton.setAlpha(0.5f);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Restarts the countdown from six seconds, cancelling any running one first, so each arrow tap
	 * delays hiding.
	 */
	private void startAutoHideTimer(){
		if(hideTimer != null)
		{
			try{hideTimer.cancel();}catch(Exception e){}
			hideTimer = null;
		}
		// 6000 ms total with unused 1000 ms ticks; onFinish calls toggleNavigationArrows, and
		// hiding the previous arrow there cancels and clears the timer.
		hideTimer = new CountDownTimer(6000, 1000){
			@Override
			public void onTick(long millisUntilFinished) {
			}
			@Override
			public void onFinish() {
				toggleNavigationArrows();
			}
		}.start();
	}
	
	private void cancelAutoHideTimer(){
		if(hideTimer != null)
		{
			try{hideTimer.cancel();}catch(Exception e){}
			hideTimer = null;
		}
	}
	
	/**
	 * Each arrow is toggled on its own, skipped while an animation is still attached to it, so
	 * taps during a slide don't stack animations. Only the previous arrow's branches start or
	 * cancel the auto-hide timer, so the timer follows that arrow's state.
	 */
	final void toggleNavigationArrows() {
		// toggle previous and next button
		if(previousButton.getAnimation() == null){
			if (previousButton.getVisibility() == View.VISIBLE) {
				previousButton.startAnimation(slideOutLeft);
				cancelAutoHideTimer();
			} else {
				previousButton.startAnimation(slideInLeft);
				// VISIBLE is set with the slide-in because a GONE view draws nothing, animation
				// included.
				previousButton.setVisibility(View.VISIBLE);
				startAutoHideTimer();
			}
		}
		
		if(nextButton.getAnimation() == null){
			if (nextButton.getVisibility() == View.VISIBLE) {
				nextButton.startAnimation(slideOutRight);
			} else {
				nextButton.startAnimation(slideInRight);
				nextButton.setVisibility(View.VISIBLE);	
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Counts toward the ad threshold before the network check, so even an offline tap counts.
		if(v == downloadButton){
			countClickForAd();
			// check for internet connection first
			if (JA.isNetworkConnected(this) == false) {
				// display no internet dialog box
				showNoInternetDialog();
				return;
			} else { // start the download
				new DownloadImageTask().execute();
			}
			return;
		} 
		if(v == setWallpaperButton){
			// check and enable scroll wallpaper
			WallpaperManager wpm = (WallpaperManager) getSystemService(Context.WALLPAPER_SERVICE);
			wpm.setWallpaperOffsetSteps(1, 1); 
			wpm.suggestDesiredDimensions(settings.screenWidth, settings.screenHeight);
			
			try {
				// hide ad bar
				adBar.setVisibility(View.GONE);
				// The wallpaper is a screenshot of mainLayout at its current size, not the
				// downloaded file; a zero width or height makes createBitmap throw, which the
				// catch below turns into the failure toast.
				Bitmap bitmap = Bitmap.createBitmap(mainLayout.getWidth(),
						mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				mainLayout.draw(canvas);

				// restore visibility of ad bar
				adBar.setVisibility(View.VISIBLE);
				   
				// set bitmap as wallpaper
		        WallpaperManager instance = WallpaperManager.getInstance(this);
		        instance.suggestDesiredDimensions(settings.screenWidth, settings.screenHeight);
		        instance.setWallpaperOffsetSteps(1, 1);
		        instance.setBitmap(bitmap);
		        
		        // return to home screen
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(startMain);
				
				Toast.makeText(this, "Wallpaper set successfully",
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				// Shows the ad bar again in case the failure came between hiding it and restoring
				// it.
				adBar.setVisibility(View.VISIBLE);
				Toast.makeText(this, "There is some problem to set Wallpaper",
						Toast.LENGTH_SHORT).show();
			}
			return;
		} 
		if(v == setWhatsappButton){
			// check for internet connection first
			if (JA.isNetworkConnected(this) == false) {
				// display no internet dialog box
				showNoInternetDialog();
			} else {
				new ShareToWhatsAppTask().execute();
			}
			return;
		} 
		// No network check here: ShareImageTask reuses a saved file and otherwise fails with its
		// own toast.
		if(v == shareButton){
			new ShareImageTask().execute();
			return;
		} 
		if(v == previousButton){
			countClickForAd();
			// ViewPager clamps an index past either end, so on the first or last page this leaves
			// the page where it is.
			pager.setCurrentItem(pager.getCurrentItem() - 1);
			// restart the auto hide timer
			startAutoHideTimer();
			return;
		} 
		if(v == nextButton){
			countClickForAd();
			pager.setCurrentItem(pager.getCurrentItem() + 1);
			// restart the auto hide timer
			startAutoHideTimer();
			return;
		} 
		// Same exit steps as onBackPressed, then finish() closes the activity.
		if(v == backButton){
			settings.advanceRotation();
			
			settings.showRandomAd(getApplicationContext());
			finish();
		}
	}
	
	/**
	 * getPackageInfo throws NameNotFoundException when the package is absent, which is the only
	 * way this returns false.
	 */
	private boolean isWhatsAppInstalled(){
		PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try
        {
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            app_installed = false;
        }
        return app_installed;
	}
	
	/**
	 * Shown when the network check fails; OK or cancelling just closes it.
	 */
	private void showNoInternetDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Attention");
		builder.setMessage("You are not connected with Internet, Please check your Internet.");
		builder.setCancelable(true);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();
	}
	
	/**
	 * Builds each page as either an image or an ad frame, depending on whether its entry in
	 * settings.imageIds is one of the two ad marker values.
	 */
	private final class ImagePagerAdapter extends PagerAdapter {
		/**
		 * Overwritten by every instantiateItem call; ViewPager builds neighbouring pages ahead, so
		 * this points at the most recently built page's frame.
		 */
		public FrameLayout adFrame;
		@Override
		public int getCount() {
			// Pages, ad markers included, map one-to-one onto settings.imageIds.
			return settings.imageIds.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated without attaching so the view can be added at index 0 below and returned as
			// the page key.
			View view = getLayoutInflater().inflate(R.layout.image_list_item,
					container, false);
			assert view != null;

			FrameLayout frame = (FrameLayout) view
					.findViewById(R.id.main_frame);
			ImageView imageView = (ImageView) view.findViewById(R.id.image);
			adFrame = (FrameLayout) view.findViewById(R.id.ad_bar);
			final ProgressBar progressBar = (ProgressBar) view
					.findViewById(R.id.progressBar1);

			// set layout params
			FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					Gravity.CENTER);
			frame.setLayoutParams(fParams);

			fParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT, Gravity.CENTER);
			imageView.setLayoutParams(fParams);

			fParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					600 * settings.screenHeight / 1280, Gravity.CENTER);
			adFrame.setLayoutParams(fParams);

			// progress bar size is {width / 7, width / 7}
			int progressWidth = settings.screenWidth / 7;
			fParams = new FrameLayout.LayoutParams(progressWidth, progressWidth,
					Gravity.CENTER);
			progressBar.setLayoutParams(fParams);

			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

			// check if image is special image
			if (settings.imageIds.get(position) == settings.nativeAdItem ||
					settings.imageIds.get(position) == settings.startAppAdItem
			) {
				imageView.setVisibility(View.GONE);
				adFrame.setVisibility(View.VISIBLE);

				// The AdMob native ad is used only when nativeAdMode is not "0" and the item is
				// not the StartApp marker. Otherwise the StartApp ad fills the frame.
				if(!settings.nativeAdMode.equals("0") &&
						settings.imageIds.get(position) != settings.startAppAdItem){
					// AdMob Native App Install
					settings.loadNativeAd(getApplicationContext(), adapter.adFrame, R.layout.ad_native_app_install, false);
				} else{
					// StartApp Native Pager
					settings.loadStartAppNative(PagerActivity.this, adapter.adFrame,
							R.layout.startapp_native_pager);
				}
				
			} else {
				imageView.setVisibility(View.VISIBLE);
				adFrame.setVisibility(View.GONE);
				// on click, toggle arrow
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						toggleNavigationArrows();
					}
				});
				progressBar.setVisibility(View.VISIBLE);
				// The spinner is hidden only in onSuccess; EmptyCallback's onError does nothing,
				// so on a failed load it keeps spinning.
				Picasso.with(getApplicationContext())
						.load(settings.getImageUrl(getApplicationContext(), position))
						.into(imageView, new Callback.EmptyCallback() {
							@Override
							public void onSuccess() {
								progressBar.setVisibility(View.GONE);
							}
						});
			}

			((ViewGroup) container).addView(view, 0);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewGroup) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so a page matches only its own view.
			return view.equals(object);
		}

	}

	/**
	 * AsyncTask to download Image
	 */
	private final class DownloadImageTask extends AsyncTask {
		/**
		 * Set true only once the file is on disk, either reused or fully copied; onPostExecute
		 * picks its toast from it.
		 */
		boolean downloaded = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			downloaded = false;
			// Horizontal style shows the 0-100 progress; the dialog can't be cancelled, so it
			// stays up until onPostExecute.
			progressDialog = new ProgressDialog(PagerActivity.this);
			progressDialog.setMessage("Downloading Image...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Object doInBackground(Object... params) {
			try {
				// Same folder and file-name rule as updateDownloadButton, so a finished download
				// disables the button.
				String root = Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_PICTURES).toString();
				File myDir = new File(root + File.separator + "Dalvomex Baate");
				if (!myDir.exists())
					myDir.mkdirs();

				String fileName = settings.getImageFileName(currentIndex);
				File imageFile = new File(myDir.getPath() + File.separator
						+ fileName);

				imagePath = imageFile.getAbsolutePath();
				// An existing file is reused without downloading again; a failed copy leaves none.
				if (!imageFile.exists()) {
					// determine the image file size (in bytes)
					URL url = new URL(settings.getImageUrl(getApplicationContext(),
							currentIndex));
					URLConnection connection = url.openConnection();
					connection.connect();
					int lengthOfFile = connection.getContentLength();

					// download the file
					InputStream input = new BufferedInputStream(
							url.openStream());
					OutputStream output = null;
					boolean complete = false;
					try {
						output = new FileOutputStream(imagePath);

						byte data[] = new byte[1024];
						long total = 0;
						int count;
						while ((count = input.read(data)) != -1) {
							total += count;
							// publishing the progress....
							publishProgress("" + (int) ((total * 100) / lengthOfFile));
							output.write(data, 0, count);
						}

						output.flush();
						complete = true;
					} finally {
						if (output != null)
							output.close();
						input.close();
						// A copy that broke off is removed, so the next download or share
						// fetches the image again.
						if (!complete)
							imageFile.delete();
					}
				}
				downloaded = true;

				try {
					// Below API 19 a media-mounted broadcast for the whole storage root triggers a
					// rescan; from 19 only the new file is scanned. A failed broadcast is caught
					// apart, so it doesn't undo downloaded.
					if (Build.VERSION.SDK_INT < 19) {
						sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_MOUNTED,
								Uri.parse("file://"
										+ Environment
												.getExternalStorageDirectory())));
					} else
					// media scan of the new file
					{
						Intent intent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						intent.setData(Uri.fromFile(imageFile));
						sendBroadcast(intent);
					}
				} catch (Exception e) { e.printStackTrace(); }
			} catch (Exception e) { e.printStackTrace(); }
			return null;
		}

		/**
		 * Updating progress bar
		 * */
		protected void onProgressUpdate(Object[] t) {
			// Progress is published as a String, which the raw task hands on in an Object array;
			// it is parsed back to an int here.
			String[] v = {(String) t[0]};
			// setting progress percentage
			progressDialog.setProgress(Integer.parseInt(v[0]));
		}

		@Override
		protected void onPostExecute(Object result) {
			// After dismissal the button check runs again and disables download for the now-saved
			// page.
			progressDialog.setProgress(0);
			progressDialog.dismiss();
			if (downloaded) {
				Toast.makeText(PagerActivity.this,
						"Image Downloaded Succesfully", Toast.LENGTH_SHORT)
						.show();
				updateDownloadButton();
			} else {
				Toast.makeText(PagerActivity.this,
						"There is some problem to Download Image",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Fetches or reuses the same file as DownloadImageTask, with the default dialog style and no
	 * media scan; without an onProgressUpdate override its published progress has no effect.
	 */
	final class ShareImageTask extends AsyncTask {
		boolean downloaded = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			downloaded = false;
			progressDialog = new ProgressDialog(PagerActivity.this);
			progressDialog.setMessage("Please wait...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Object doInBackground(Object... params) {
			try {
				// get path to Pictures
				String root = Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_PICTURES).toString();

				// where to store image
				File myDir = new File(root + "/" + "Dalvomex Baate");

				// create a folder if it is not already created
				if (!myDir.exists())
					myDir.mkdirs();

				// file name to store image
				String fileName = settings.getImageFileName(currentIndex);
				File imageFile = new File(myDir.getPath() + File.separator
						+ fileName);

				imagePath = imageFile.getAbsolutePath();
				// A file already saved by DownloadImageTask is shared without touching the
				// network.
				if (!imageFile.exists()) {
					// determine the image file size (in bytes)
					URL url = new URL(settings.getImageUrl(getApplicationContext(),
							currentIndex));
					URLConnection connection = url.openConnection();
					connection.connect();
					int lengthOfFile = connection.getContentLength();

					// download the file
					InputStream input = new BufferedInputStream(
							url.openStream());
					OutputStream output = null;
					boolean complete = false;
					try {
						output = new FileOutputStream(imagePath);

						byte data[] = new byte[1024];
						long total = 0;
						int count;
						while ((count = input.read(data)) != -1) {
							total += count;
							publishProgress("" + (int) ((total * 100) / lengthOfFile));
							output.write(data, 0, count);
						}

						output.flush();
						complete = true;
					} finally {
						if (output != null)
							output.close();
						input.close();
						if (!complete)
							imageFile.delete();
					}
				}
				downloaded = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			progressDialog.dismiss();
			// onPostExecute already runs on the UI thread, so runOnUiThread runs this body at
			// once.
			runOnUiThread(new Runnable() {
				public void run() {
						if (downloaded) {
						Intent shareIntent = new Intent();
						shareIntent.setAction(Intent.ACTION_SEND);
						shareIntent.setType("image/text");
						// The text extra is a store page built from this app's package name, sent
						// along with the image stream.
						shareIntent
								.putExtra(
										Intent.EXTRA_TEXT,
										"http://play.google.com/store/apps/details?id="
												+ getPackageName());
						shareIntent.putExtra(Intent.EXTRA_STREAM,
								Uri.parse("file:///" + imagePath));
						startActivity(Intent.createChooser(shareIntent,
								"Share Image by..."));
					} else {
						Toast.makeText(PagerActivity.this, "There is some problem to Share this Image",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	/**
	 * Shares a screenshot of mainLayout rather than the downloaded file, then hands it to the one
	 * package named in onPostExecute.
	 */
	private final class ShareToWhatsAppTask extends AsyncTask {
		boolean downloaded = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			downloaded = false;
			progressDialog = new ProgressDialog(PagerActivity.this);
			progressDialog.setMessage("Loading...");
			// The ad bar stays hidden while mainLayout is drawn for the share picture.
			adBar.setVisibility(View.GONE);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Object doInBackground(Object... params) {
				// get path to Pictures
				String root = Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_PICTURES).toString();
				// where to store image
				File myDir = new File(root + File.separator + "Dalvomex Baate");
				// create a folder if it is not already created
				if (!myDir.exists())
					myDir.mkdirs();
				// file name to store image
				String fileName = "share.jpg";
				File imageFile = new File(myDir.getPath() + File.separator
						+ fileName);
				imagePath = imageFile.getAbsolutePath();

				try {
					// The share image is a screenshot of mainLayout at its current size, not the
					// downloaded file. It is always written to the same share.jpg, so each share
					// replaces the last.
					// It is drawn on the UI thread while this background thread waits.
					FutureTask<Bitmap> capture = new FutureTask<Bitmap>(new Callable<Bitmap>() {
						@Override
						public Bitmap call() {
							Bitmap bitmap = Bitmap.createBitmap(mainLayout.getWidth(),
									mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
							Canvas c = new Canvas(bitmap);
							mainLayout.draw(c);
							return bitmap;
						}
					});
					// runOnUiThread accepts the FutureTask as a Runnable; get() blocks this worker
					// until the UI thread has drawn, and an exception inside call() comes back as
					// ExecutionException, caught at the outer catch with downloaded still false.
					runOnUiThread(capture);
					Bitmap bitmap = capture.get();
					
					// save temporary image
					try {
						FileOutputStream fos = new FileOutputStream(imagePath);
						// Written as JPEG, matching the MIME type that later comes from the .jpg
						// extension.
						try {
							// Quality 100 is JPEG's highest setting.
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
							fos.flush();
						} finally {
							fos.close();
						}
						// Set only after the stream has been flushed and closed without error.
						downloaded = true;
					} catch (Exception e) {
						e.printStackTrace();
						// Returning here skips the media scan when the file couldn't be written.
						return null;
					}

					try {
						// Below API 19 the Pictures folder is announced as mounted; from 19 only
						// share.jpg is scanned.
						if (Build.VERSION.SDK_INT < 19) {
							sendBroadcast(new Intent(
									Intent.ACTION_MEDIA_MOUNTED,
									Uri.parse("file://"
											+ Environment
													.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))));
						} else // media scan of the new file
						{
							Intent intent = new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							Uri uri = Uri.fromFile(new File(imagePath));
							intent.setData(uri);
							sendBroadcast(intent);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			return null;
		}

		/**
		 * Updating progress bar
		 * */
		protected void onProgressUpdate(Object[] t) {
			String[] v = (String[]) t;
			// setting progress percentage
			progressDialog.setProgress(Integer.parseInt(v[0]));
		}

		@Override
		protected void onPostExecute(Object result) {
			progressDialog.setProgress(0);
			progressDialog.dismiss();
			// Restores the ad bar that onPreExecute hid, whatever the outcome.
			adBar.setVisibility(View.VISIBLE);
			if (downloaded) {
				// The saved file is kept even when the target package is absent; only the toast is
				// shown.
				if (isWhatsAppInstalled()) {
					// show whats app
					String path = imagePath;

					Intent share = new Intent(Intent.ACTION_ATTACH_DATA);
					MimeTypeMap mime = MimeTypeMap.getSingleton();

					// For ".../share.jpg" this yields "jpg", which MimeTypeMap maps to
					// "image/jpeg".
					String ext = path.substring(path.lastIndexOf('.') + 1); // Gets
																			// the
																			// file
																			// extension
					String type = mime.getMimeTypeFromExtension(ext);
					
					share.setDataAndType(Uri.parse("file:///" + imagePath),
							type);
					// The type goes both into the intent data and into a "mimeType" extra.
					share.putExtra("mimeType",type);

					// setPackage limits the chooser to activities in that one package.
					share.setPackage("com.whatsapp");

					// Grants the receiving activity read access to the URI in the intent data.
					share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(Intent.createChooser(share, "Set As"));
				} else {
					Toast.makeText(PagerActivity.this, "You don't have whats app installed!", Toast.LENGTH_SHORT)
					.show();
				}
			} else {
				Toast.makeText(PagerActivity.this, "There is some problem to Download Image!", Toast.LENGTH_SHORT)
					.show();
			}
		}
	}
	
	/**
	 * Counts taps in settings.clickCount; with clicksPerAd at 5, taps one to four only add to it,
	 * and the fifth resets it to 0 and shows an ad.
	 */
	private void countClickForAd(){
		settings.clickCount++;
		if(settings.clickCount >= settings.clicksPerAd)
		{
			settings.clickCount = 0;
			settings.showRandomAd(getApplicationContext());
		}
	}
}
