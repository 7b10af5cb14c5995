/*
 * Shows a header bar scaled to the display, a banner ad strip and a grid of image and ad cells
 * drawn from config.imageIds. onCreate sizes views against a 720×1280 reference and builds an
 * AdView whose AdLoadListener sends message 123 to handler, so the hidden ad strip appears once a
 * banner loads. It also installs a scroll listener that raises visibleCount. GridAdapter reports
 * visibleCount cells; a position whose id matches an ad marker gets a native ad, and any other
 * position loads its image with Picasso and opens PagerActivity at that index on click. The menu
 * icon and the back key both close the screen, then call advanceRotation and showRandomAd.
 */
package com.dalvomex.baate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Screen sizes, ad unit ids, the typeface, ad markers and the image id list used here are all
	 * read from this object.
	 */
	JA config = JA.getInstance();
	ResourceCache resourceCache = new ResourceCache();
	/**
	 * onCreate appends a newline, the store URL and the package name, so the shared text ends with
	 * this app's store link.
	 */
	String shareText = "Hey, I just got awesome reality thoughts of life. Its Amazing. You would love it. You can download from here";
	LinearLayout contentFrame;
	LinearLayout topLayout;
	LinearLayout drawerFrame;
	ImageView menuIcon;
	ImageView shareIcon;
	TextView topText;

	FrameLayout adBar;
	AdView adView;
	GridView gridView;
	GridAdapter adapter;

	Handler handler;
	/**
	 * Number of grid cells the adapter reports; starts at 60 and grows by 60 each time the grid is
	 * scrolled to its end, capped at config.imageIds.size().
	 */
	int visibleCount = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		config.showRandomAd(getApplicationContext());

		shareText += "\n" + config.getStoreWebUrl() + getPackageName();
		contentFrame = (LinearLayout) findViewById(R.id.content_frame);
		topLayout = (LinearLayout) findViewById(R.id.top_linear);
		menuIcon = (ImageView) findViewById(R.id.menu_icon);
		topText = (TextView) findViewById(R.id.top_text);
		shareIcon = (ImageView) findViewById(R.id.download_list);
		adBar = (FrameLayout) findViewById(R.id.ad_bar);
		gridView = (GridView) findViewById(R.id.gridView);
		drawerFrame = (LinearLayout) findViewById(R.id.drawer_frame);

		// Sizes scale from a 1280-pixel-high reference with integer math, multiplying first so
		// small factors aren't truncated to zero, e.g. screenHeight 1920 gives 80*1920/1280 = 120
		// px.
		int height = 80 * config.screenHeight / 1280;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				height);
		topLayout.setLayoutParams(layoutParams);
		// Icons are square at 60/1280 of the height, e.g. 90 px on a 1920-high screen, with a
		// right margin of 10/720 of the width, e.g. 15 px at width 1080.
		int width = 60 * config.screenHeight / 1280;
		layoutParams = new LinearLayout.LayoutParams(width, width);
		layoutParams.rightMargin = (10 * config.screenWidth / 720);
		menuIcon.setLayoutParams(layoutParams);
		// Both icons share one LayoutParams object, so they always get the same size and margin.
		shareIcon.setLayoutParams(layoutParams);
		gridView.setVerticalSpacing(4 * config.screenHeight / 1280);
		menuIcon.setOnClickListener(this);
		shareIcon.setOnClickListener(this);

		topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(35.0F));
		topText.setTypeface(config.typeface);
		// The strip stays hidden until a banner has loaded; an ad that fails to load leaves it
		// hidden.
		adBar.setVisibility(View.GONE);
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				// 123 is the value AdLoadListener sends from onAdLoaded.
				if (msg.what == 123) {
					adBar.setVisibility(View.VISIBLE);
				}
				// Returning false leaves the message unconsumed, so Handler's own handleMessage
				// also runs.
				return false;
			}
		});
		adView = new AdView(this);
		adView.setAdUnitId(config.bannerAdUnitId);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new AdLoadListener(this, handler));
		adBar.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		config.advanceRotation();

		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// The end is reached when the first visible cell plus the visible count covers
				// every cell, e.g. first 50 plus 10 visible with 60 cells gives 60 >= 60, raising
				// visibleCount to 120.
				int lastInScreen = firstVisibleItem + visibleItemCount;
				if ((lastInScreen >= totalItemCount)) {
					visibleCount += 60;
					// Without this clamp getCount would pass the list size and getView would read
					// past the end of config.imageIds.
					if (visibleCount >= config.imageIds.size()) {
						visibleCount = config.imageIds.size();
					}
					// adapter is assigned only further down in onCreate, so an early scroll
					// callback would throw NullPointerException here, which the catch absorbs.
					try {
						adapter.notifyDataSetChanged();
					} catch (Exception e) {

					}
				}
			}
		});

		// With no connection only a dismissable notice is shown; the grid is still built below.
		if (!JA.isNetworkConnected(this)) {

			final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle("Attention");
			alertDialogBuilder.setMessage("You are not connected with Internet, "
					+ "Please check your Internet.");
			alertDialogBuilder.setCancelable(true);

			alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					dialog.dismiss();
				}
			});
			alertDialogBuilder.show();
		}
		// On a new activity instance adapter is still null, so the first branch sets the adapter.
		if (adapter == null) {
			adapter = new GridAdapter();
			gridView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		// The banner image view is reloaded on every resume, including the first after onCreate.
		config.loadBanner((ImageView) findViewById(R.id.banner_ad), getApplicationContext());
	}

	@Override
	public void onClick(View view) {

		// The menu icon closes this screen rather than opening a menu.
		if (view == menuIcon) {
			config.advanceRotation();
			// The activity is finished before showRandomAd runs, so it only uses the application
			// context.
			finish();
			config.showRandomAd(getApplicationContext());
			return;
		}
		if (view == shareIcon) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
			try {
				// The chooser lets the user pick any app that accepts plain text; with none
				// installed a toast is shown.
				startActivity(Intent.createChooser(shareIntent, "Share App by..."));
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
			}
			return;
		}
	}

	@Override
	protected void onDestroy() {

		// The banner is released with the screen, so it holds no dead activity.
		adView.destroy();
		super.onDestroy();
	}

	// Adapter for the grid of items and native ad slots
	private final class GridAdapter extends BaseAdapter {

		public GridAdapter() {
		}

		@Override
		public int getCount() {

			// Reporting visibleCount rather than the list size makes the grid show only the prefix
			// grown by the scroll listener.
			return visibleCount;
		}

		@Override
		public Object getItem(int position) {

			// Items and ids are just the position, since cell content is looked up in
			// config.imageIds by position.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;
			// Sizing and view lookups happen once per inflated view; recycled views get the cached
			// holder back from their tag.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.main_list_item, parent, false);
				holder = new ViewHolder();
				holder.frame = (FrameLayout) convertView.findViewById(R.id.main_frame);
				holder.adContainer = (FrameLayout) convertView.findViewById(R.id.ad_bar);
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar1);
				// Each cell frame is a square just under half the screen width, e.g. 1080/2.02 ≈
				// 534.6, truncated to 534 px.
				int width = (int) ((config.screenWidth) / 2.02);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width, Gravity.CENTER);
				holder.frame.setLayoutParams(layoutParams);

				layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
				// Each image margin is 2/1280 of the screen height, e.g. 3 px on a 1920-high
				// screen.
				layoutParams.topMargin = 2 * config.screenHeight / 1280;
				layoutParams.bottomMargin = 2 * config.screenHeight / 1280;
				layoutParams.leftMargin = 2 * config.screenHeight / 1280;
				layoutParams.rightMargin = 2 * config.screenHeight / 1280;
				holder.image.setLayoutParams(layoutParams);

				// The spinner is a square one ninth of the screen width, e.g. 120 px at width
				// 1080.
				width = (config.screenWidth / 9);
				layoutParams = new FrameLayout.LayoutParams(width, width, Gravity.CENTER);
				holder.progressBar.setLayoutParams(layoutParams);
				holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				holder.frame.setBackgroundColor(getResources().getColor(R.color.back));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A cell is an ad slot when its stored id equals either ad marker value; all other ids
			// are treated as images.
			if ((config.imageIds.get(position).intValue() == config.nativeAdItem)
					|| (config.imageIds.get(position).intValue() == config.startAppAdItem)) {
				holder.image.setVisibility(View.GONE);
				holder.adContainer.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.GONE);
				// An ad cell opens no pager, even when it is recycled from an image cell.
				convertView.setOnClickListener(null);
				// A container that already has a child has an ad loaded in an earlier pass, so it
				// is reused without loading another.
				if(holder.adContainer.getChildCount() > 0){
					return convertView;
				}
				// A startAppAdItem marker always gets the StartApp native layout; a nativeAdItem
				// marker gets the app-install layout unless nativeAdMode is "0".
				if (!config.nativeAdMode.equals("0") && config.imageIds.get(position).intValue() != config.startAppAdItem) {
					config.loadNativeAd(MainActivity.this, holder.adContainer, R.layout.ad_native_app_install_rect, true);
				} else {
					config.loadStartAppNative(MainActivity.this, holder.adContainer, R.layout.startapp_native);
				}

			} else {
				holder.image.setVisibility(View.VISIBLE);
				holder.adContainer.setVisibility(View.GONE);
				holder.progressBar.setVisibility(View.VISIBLE);
				// The spinner is hidden only in onSuccess; if loading fails, EmptyCallback's
				// onError does nothing and the spinner keeps showing.
				Picasso.with(getApplicationContext()).load(config.getImageUrl(getApplicationContext(), position))
						.into(holder.image, new Callback.EmptyCallback() {

							@Override
							public void onSuccess() {

								holder.progressBar.setVisibility(View.GONE);
							}
						});
				// Only image cells get a click listener; ad cells drop theirs above.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The pager receives this cell's grid position as "INDEX".
						Intent intent = new Intent(getApplicationContext(), PagerActivity.class);
						intent.putExtra("INDEX", position);
						startActivity(intent);
					}
				});
			}
			return convertView;
		}

		/**
		 * Holds the child views of one cell so rebinding a recycled view needs no findViewById
		 * calls.
		 */
		final class ViewHolder {

			FrameLayout frame;
			FrameLayout adContainer;
			ImageView image;
			ProgressBar progressBar;

		}

	}

	@Override
	public void onBackPressed() {

		// super.onBackPressed closes the screen first, then the same rotation and ad calls as the
		// menu icon run.
		super.onBackPressed();
		config.advanceRotation();
		config.showRandomAd(getApplicationContext());
	}
}
