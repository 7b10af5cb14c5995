/*
 * Shows a swipeable full-screen viewer over the file paths in the shared JA instance's imagePaths
 * list, starting at the index passed in the launching intent. Each page loads its file with
 * Picasso. Tapping an image slides the previous/next arrows in or out, and a six-second
 * CountDownTimer hides them again. The toolbar can delete the current file, which updates the
 * shared list and messages DownloadGrid's handler. It can also set a snapshot of mainLayout as
 * wallpaper, save that snapshot as share.jpg and hand it to WhatsApp, or share a store link along
 * with the file. Deletes and page steps feed a click counter on the shared helper that triggers
 * interstitial ads.
 */
package com.dalvomex.baate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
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
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class DownloadImageActivity extends Activity implements OnClickListener{

	FrameLayout adBar, mainLayout, topFrame;
	AdView adView;
	LinearLayout bottomLinear;
	ViewPager pager;
	ImagePagerAdapter adapter;
	/**
	 * Shared singleton. Its imagePaths list, clickCount and ad settings are read and changed here,
	 * and other screens such as the grid see the same state.
	 */
	JA helper = JA.getInstance();
	TextView titleText;
	ImageView downloadButton, shareButton, backButton, previousButton, nextButton;
	Button setWallpaperButton, setWhatsappButton;
	/**
	 * Position of the page on screen, used by delete and share. It is set from the intent at start
	 * and then kept current by the page-change listener.
	 */
	int currentIndex = 0;
	/**
	 * At most one pending hide countdown. startHideTimer replaces it and cancelHideTimer clears
	 * it.
	 */
	CountDownTimer hideTimer = null;
	/**
	 * Written on the background thread before the file is saved, then read in onPostExecute on the
	 * UI thread.
	 */
	String sharedImagePath;
	private ProgressDialog progressDialog;
	Animation currentToLeftAnim, leftToCurrentAnim, currentToRightAnim, rightToCurrentAnim;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pager_screen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		topFrame = (FrameLayout) findViewById(R.id.top_frame);
		backButton = (ImageView) findViewById(R.id.back);
		titleText = (TextView)findViewById(R.id.title_text);
		pager = (ViewPager)findViewById(R.id.pager);
		previousButton = (ImageView)findViewById(R.id.previous);
		nextButton = (ImageView)findViewById(R.id.next);
		adBar = (FrameLayout)findViewById(R.id.ad_bar);
		bottomLinear = (LinearLayout)findViewById(R.id.bottom_linear);
		downloadButton = (ImageView)findViewById(R.id.download);
		setWallpaperButton = (Button)findViewById(R.id.set_wallpaper);
		setWhatsappButton = (Button)findViewById(R.id.set_whatsapp);
		shareButton = (ImageView)findViewById(R.id.share);
		mainLayout = (FrameLayout)findViewById(R.id.main_layout);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scale(35.0f));
		setWallpaperButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scale(30.0f));
		setWhatsappButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.scale(30.0f));
		// The download control shows a delete icon, and pressing it deletes the current file (see
		// onClick).
		downloadButton.setBackgroundResource(R.drawable.delete);
		titleText.setTypeface(helper.typeface);
		setWallpaperButton.setTypeface(helper.typeface);
		setWhatsappButton.setTypeface(helper.typeface);
		LayoutParams lparam;
		// Sizes are scaled from a 720x1280 reference layout with integer division. For example, a
		// screen height of 1920 gives 90*1920/1280 = 135 px for the top bar.
		int height = (helper.screenHeight*90)/1280;
		lparam = (LayoutParams) topFrame.getLayoutParams();
		lparam.width = LayoutParams.MATCH_PARENT;
		lparam.height = height;

		// main_layout
		lparam = (LayoutParams) mainLayout.getLayoutParams();
		// For example, a height of 1920 gives 9600/1280 = 7 px, because 7.5 is truncated.
		int margin = (helper.screenHeight*5)/1280; 
		((LayoutParams)lparam).topMargin = ((LayoutParams)lparam).bottomMargin = margin;

		// downloadButton
		lparam  = (LayoutParams) downloadButton.getLayoutParams();
		int ibwidth = (helper.screenHeight*80)/1280;
		lparam.width = lparam.height = ibwidth;
		((LayoutParams)lparam).rightMargin = (helper.screenWidth*10)/720;
		
		// shareButton
		lparam  = (LayoutParams) shareButton.getLayoutParams();
		lparam.width = lparam.height = ibwidth;
		((LayoutParams)lparam).rightMargin = (helper.screenWidth*7)/720;

		// set wallpaper button
		lparam = (LayoutParams) setWallpaperButton.getLayoutParams();
		lparam.height = (helper.screenHeight*100)/1280;
		((LayoutParams)lparam).bottomMargin = (helper.screenHeight*2)/1280;

		// set whatsapp button
		lparam = (LayoutParams) setWhatsappButton.getLayoutParams();
		lparam.height = (helper.screenHeight*100)/1280;
		((LayoutParams)lparam).bottomMargin = ((LayoutParams)lparam).leftMargin = (helper.screenHeight*2)/1280;
		
		int buttonWidth = (helper.screenWidth*45)/720;
		// Keeps the arrow's 45:71 aspect. For example, a width of 1080 gives buttonWidth 48600/720
		// = 67, and buttonHeight 67*71/45 = 105.
		int buttonHeight = (buttonWidth*71)/45;
		FrameLayout.LayoutParams flparam;
		flparam = new FrameLayout.LayoutParams(buttonWidth, buttonHeight, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		previousButton.setLayoutParams(flparam);
		
		flparam = new FrameLayout.LayoutParams(buttonWidth, buttonHeight, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		nextButton.setLayoutParams(flparam);
		
		int size = (helper.screenHeight*80)/1280;
		flparam = new FrameLayout.LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		backButton.setLayoutParams(flparam);
		backButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		setWallpaperButton.setOnClickListener(this);
		setWhatsappButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		adapter = new ImagePagerAdapter();
		pager.setAdapter(adapter);
		// The launching intent must carry extras; if INDEX is absent, getInt returns 0.
		currentIndex = getIntent().getExtras().getInt("INDEX");
		// The page-change listener is registered only further down, so currentIndex is taken
		// straight from the extra and not from a callback.
		pager.setCurrentItem(currentIndex);
		helper.advanceRotation();
		
		currentToLeftAnim  = AnimationUtils.loadAnimation(this, R.anim.current_to_left);
		leftToCurrentAnim  = AnimationUtils.loadAnimation(this, R.anim.left_to_current);
		currentToRightAnim = AnimationUtils.loadAnimation(this, R.anim.current_to_right);
		rightToCurrentAnim = AnimationUtils.loadAnimation(this, R.anim.right_to_current);
		
		// Only the slide-out animations need listeners. They make an arrow GONE once it has left
		// the screen, while the slide-in paths set VISIBLE right away.
		currentToLeftAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public final void onAnimationStart(Animation animation) {}
			@Override
			public final void onAnimationRepeat(Animation animation) {}
			@Override
			public final void onAnimationEnd(Animation animation) {
				previousButton.setVisibility(View.GONE);
			}
		});

		currentToRightAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public final void onAnimationStart(Animation animation) {}
			@Override
			public final void onAnimationRepeat(Animation animation) {}
			@Override
			public final void onAnimationEnd(Animation animation) {
				nextButton.setVisibility(View.GONE);
			}
		});
		
		adView = new AdView(this);
		adView.setAdUnitId(helper.bannerAdUnitId);
		adView.setAdSize(AdSize.SMART_BANNER);
		adBar.addView(adView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, helper.adHeight, 1.0f));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// Keeps currentIndex in step with swipes and with arrow taps, since both change the
		// pager's page.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public final void onPageSelected(int position) {
				currentIndex = position;
			}
		});
		
		// The arrows begin visible, so when this first countdown ends, toggleControlButtons slides
		// them out.
		startHideTimer();
		helper.showRandomAd(getApplicationContext());
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// The banner image is reloaded each time the activity returns to the foreground.
		final ImageView bannerImageView = (ImageView)findViewById(R.id.banner_ad);
		helper.loadBanner(bannerImageView, this.getApplicationContext());
	}
	
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
		// Cancelling here stops a pending onFinish from toggling buttons after the activity is
		// gone.
		cancelHideTimer();
	}
	
	
	@Override
    public void onBackPressed() {
		super.onBackPressed();
		helper.advanceRotation();
		helper.showRandomAd(getApplicationContext());
	}
	
	/**
	 * Cancels any running countdown, then starts a fresh 6000 ms one. Its ticks are ignored, and
	 * onFinish calls toggleControlButtons, which hides arrows that are showing.
	 */
	private void startHideTimer() {
		if(hideTimer != null) {
			try {
				hideTimer.cancel();
			} catch(Exception e) {
				
			}
			hideTimer = null;
		}
		hideTimer = new CountDownTimer(6000, 1000) {
			@Override
			public final void onTick(long millisUntilFinished) {}
			@Override
			public final void onFinish() {
				toggleControlButtons();
			}
		}.start();
	}
	
	private void cancelHideTimer() {
		if(hideTimer != null) {
			try {
				hideTimer.cancel();
			} catch(Exception e) {
				
			}
			hideTimer = null;
		}
	}
	
	// Slides the previous/next buttons out when shown, or back in when hidden
	final void toggleControlButtons() {
		// A button that still has an animation attached is skipped, so repeated taps do not
		// restart a slide partway through.
		if(previousButton.getAnimation() == null) {
			if(previousButton.getVisibility() == View.VISIBLE) {
				previousButton.startAnimation(currentToLeftAnim);
				// Only previousButton's branch drives the timer. Hiding cancels the countdown and
				// showing restarts it, while nextButton's branch just mirrors the visibility
				// change.
				cancelHideTimer();
				
			} else {
				previousButton.startAnimation(leftToCurrentAnim);
				previousButton.setVisibility(View.VISIBLE);
				startHideTimer();
			}
		}
		if(nextButton.getAnimation() == null) {
			if(nextButton.getVisibility() == View.VISIBLE) {
				nextButton.startAnimation(currentToRightAnim);
			} else {
				nextButton.startAnimation(rightToCurrentAnim);
				nextButton.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * One page per entry of helper.imagePaths, read live. After a delete, the activity installs a
	 * new adapter rather than notifying this one.
	 */
	private final class ImagePagerAdapter extends PagerAdapter {
 
        @Override
        public final int getCount() {
            return helper.imagePaths.size();
        }
 
        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Each page object is its inflated layout, so the match is by identity.
            return view.equals(object);
        }
 
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
 
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
        	View imageLayout = getLayoutInflater().inflate(R.layout.image_list_item, container, false);
        	assert imageLayout != null;
        	FrameLayout mainFrame = (FrameLayout)imageLayout.findViewById(R.id.main_frame);
        	final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
        	final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.progressBar1);
        	FrameLayout.LayoutParams flparam;
        	flparam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        	mainFrame.setLayoutParams(flparam);
            flparam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            imageView.setLayoutParams(flparam);
            // The spinner is a seventh of the screen width, for example 720/7 = 102 px.
            int size = helper.screenWidth / 7;
            flparam = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
            progressBar.setLayoutParams(flparam);
            imageView.setScaleType(ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					toggleControlButtons();						
				}
			});
            progressBar.setVisibility(View.VISIBLE);
            // Only onSuccess is overridden, so when a load fails the spinner stays visible over
            // the empty image.
            Picasso.with(getApplicationContext()).load(new File(helper.imagePaths.get(position))).into(imageView, new Callback.EmptyCallback() {
				@Override
				public final void onSuccess() {
					progressBar.setVisibility(View.GONE);
				}
			});
            // The page is inserted at child index 0 of the pager and returned as its key object.
            container.addView(imageLayout, 0);
            return imageLayout;
        }

    }


	/**
	 * onPreExecute shows a modal, non-cancelable dialog. doInBackground snapshots mainLayout and
	 * writes it to disk, and onPostExecute dismisses the dialog and opens WhatsApp or shows a
	 * toast.
	 */
	private final class SaveShareImageTask extends AsyncTask<Object, Object, Object> {
		/**
		 * Set to true only once the file has been written; onPostExecute reads it to choose
		 * between the share and the error toast.
		 */
		boolean succeeded = false;

		@Override
		protected final Object doInBackground(Object... params) {
			return saveShareImage();
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
			succeeded = false;
			progressDialog = new ProgressDialog(DownloadImageActivity.this);
			progressDialog.setMessage("Please wait...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@SuppressWarnings("deprecation")
		@Override
		protected final void onPostExecute(Object result) {
			progressDialog.dismiss();
			if (succeeded) {
				if (isWhatsAppInstalled() == true) {
					String path = sharedImagePath;
					// Takes the text after the last dot. For "share.jpg" this gives "jpg", which
					// MimeTypeMap maps to image/jpeg.
					String extension = path.substring(path.lastIndexOf('.') + 1);
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
					intent.setDataAndType(Uri.parse("file:///" + sharedImagePath), mime);
					intent.putExtra("mimeType", mime);
					// Restricting the intent to the WhatsApp package limits the chooser to
					// WhatsApp's handlers.
					intent.setPackage("com.whatsapp");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					startActivity(Intent.createChooser(intent, "Set As"));
				} else {
					Toast.makeText(DownloadImageActivity.this, "You don't have whats app installed!", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(DownloadImageActivity.this, "Oops!!! There is some problem!", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected final void onProgressUpdate(Object[] values) {

		}

		private String saveShareImage() {
			File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			storageDir = new File(storageDir, "Dalvomex Baate");
			// The result of mkdirs is not checked. If the folder is still missing, opening the
			// stream throws and the task reports failure.
			if (!storageDir.exists())
				storageDir.mkdirs();

			// The file name is fixed, so each share overwrites the previous share.jpg.
			String path = storageDir.getPath() + File.separator + "share.jpg";
			File dir = new File(path);
			sharedImagePath = dir.getAbsolutePath();
			try {
				// mainLayout is read and drawn on the UI thread; this background thread waits for
				// the picture.
				FutureTask<Bitmap> capture = new FutureTask<Bitmap>(new Callable<Bitmap>() {
					@Override
					public Bitmap call() {
						Bitmap screenshot = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(screenshot);
						mainLayout.draw(canvas);
						return screenshot;
					}
				});
				runOnUiThread(capture);
				// Blocks until the UI thread has run the capture. An exception inside call arrives
				// as an ExecutionException, is caught by the outer handler, and leaves succeeded
				// false.
				Bitmap screenshot = capture.get();
				try {
					FileOutputStream fos = new FileOutputStream(sharedImagePath);
					// Written as JPEG, matching the MIME type later guessed from the .jpg extension.
					try {
						screenshot.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						fos.flush();
					} finally {
						fos.close();
					}
					// Set before the media scan, so a failed scan broadcast does not turn the
					// share into a failure.
					succeeded = true;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
				try {
					// On API 19 and up, only the single file is scanned. Older versions get a
					// MEDIA_MOUNTED broadcast for the whole Pictures directory.
					if (Build.VERSION.SDK_INT >= 19) {
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						File f = new File(sharedImagePath);
						Uri contentUri = Uri.fromFile(f);
						mediaScanIntent.setData(contentUri);
						sendBroadcast(mediaScanIntent);
					} else {
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES))));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	@Override
	public void onClick(View button) {
		// A 500 ms debounce shared by all buttons. A click within half a second of the last
		// accepted one is dropped.
		if(SystemClock.elapsedRealtime() - lastClickTime < 500)
			return;
		lastClickTime = SystemClock.elapsedRealtime();
		if(button == downloadButton)
		{
			incrementAdCounter();
			try {
				File file = new File(helper.imagePaths.get(currentIndex));
				if(file.exists())
				{
					if(file.delete())
					{
						// Notify gridview to refresh images
						helper.imagePaths.remove(currentIndex);
						Message msg = new Message();
						msg.what = 1;
						if(DownloadGrid.handler != null)
							DownloadGrid.handler.sendMessage(msg);
						if(helper.imagePaths.size() > 0)
						{
							// If the last page was deleted, steps back one. For example, three
							// items at index 2 become two items, and index 2 becomes 1.
							if(currentIndex >= helper.imagePaths.size())
								currentIndex--;
							// A fresh adapter makes the pager rebuild every page against the
							// shortened list before it jumps back to currentIndex.
							pager.setAdapter(new ImagePagerAdapter());
							pager.setCurrentItem(currentIndex);
						}
						else
						{
							// When no images are left, the viewer closes.
							finish();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if(button == setWallpaperButton)
		{
			try {
				// The ad bar is hidden during the snapshot and shown again afterwards, and also in
				// the catch, so a failure never leaves it hidden.
				adBar.setVisibility(View.GONE);
				// The bitmap matches mainLayout's current size; before layout has run, width or
				// height is zero and createBitmap throws, and the catch shows a failure toast.
				Bitmap b = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(b);
				mainLayout.draw(c);
				adBar.setVisibility(View.VISIBLE);
				WallpaperManager m = WallpaperManager.getInstance(DownloadImageActivity.this);
				m.suggestDesiredDimensions(helper.screenWidth, helper.screenHeight);
				m.setWallpaperOffsetSteps((float)1.0, (float)1.0);
				// setBitmap can throw, for example an IOException, and that falls into the catch
				// and shows the failure toast.
				m.setBitmap(b);
				
				// Goes to the home screen so the new wallpaper is shown, and then shows the
				// success toast.
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				Toast.makeText(DownloadImageActivity.this, "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				adBar.setVisibility(View.VISIBLE);
				Toast.makeText(DownloadImageActivity.this, "There is some problem to set Wallpaper", Toast.LENGTH_SHORT).show();
			}
		}
		else if(button == setWhatsappButton)
		{
			// A new task instance is needed for each tap, because an AsyncTask can be executed
			// only once.
			new SaveShareImageTask().execute();
		}
		else if(button == shareButton)
		{
			Intent i = new Intent();
			i.setAction(Intent.ACTION_SEND);
			// A text message is being shared.
			i.setType("image/text");
			i.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="+getPackageName());
			// The image is being shared
			i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + helper.imagePaths.get(currentIndex)));
			startActivity(Intent.createChooser(i, "Share Image by..."));
		}
		else if(button == previousButton)
		{
			incrementAdCounter();
			// ViewPager clamps the target page, so stepping before the first page or past the last
			// one stays put, but still counts toward an ad.
			pager.setCurrentItem(pager.getCurrentItem() - 1);
			startHideTimer();
		}
		else if(button == nextButton)
		{
			incrementAdCounter();
			pager.setCurrentItem(pager.getCurrentItem() + 1);
			startHideTimer();
		}
		else if(button == backButton)
		{
			// Does the same ad steps as onBackPressed before closing.
			helper.advanceRotation();
			helper.showRandomAd(getApplicationContext());
			finish();
		}
	}
	
	private boolean isWhatsAppInstalled() {
		PackageManager packageManager = getPackageManager();
		boolean app_installed = false;
		try {
			// Looking up the package's info is used only as an existence check;
			// NameNotFoundException means WhatsApp is not installed.
			packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	private void incrementAdCounter()
	{
		// Every delete or page step counts toward the interstitial; reaching clicksPerAd shows an
		// ad and starts counting again from zero.
		helper.clickCount++;
		if(helper.clickCount >= helper.clicksPerAd)
		{
			helper.clickCount = 0;
			// For example, with clicksPerAd at 5, the fifth counted click shows an ad and resets
			// the count to 0.
			helper.showRandomAd(getApplicationContext());
		}
	}

	/**
	 * Elapsed-realtime timestamp of the last click that passed the debounce; it starts at zero.
	 */
	long lastClickTime = 0;
}
