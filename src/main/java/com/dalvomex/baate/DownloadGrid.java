/*
 * Scans Pictures/Dalvomex Baate for files whose names start with image_, keeps their paths in path
 * order in config.imagePaths, and shows them as square cells. The adapter reads that list on every
 * call, so loadImages has to run before the adapter is attached and again before each
 * notifyDataSetChanged. A tap passes the cell's position to the viewer as INDEX. Message 1 on the
 * static handler reloads the list and redraws the grid.
 */
package com.dalvomex.baate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Arrays;

/**
 * Grid of the images that PagerActivity saved in Pictures/Dalvomex Baate; a tap opens
 * DownloadImageActivity at that index, and message 1 (a delete there) redraws the grid.
 */
public class DownloadGrid extends Activity {

	/**
	 * Each onCreate replaces this, so it points at the grid created last. Messages other than 1
	 * are ignored.
	 */
	static Handler handler;
	JA config = JA.getInstance();
	GridAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.menu_icon).setVisibility(View.GONE);
		findViewById(R.id.download_list).setVisibility(View.GONE);
		loadImages();
		adapter = new GridAdapter();
		((GridView) findViewById(R.id.gridView)).setAdapter(adapter);
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 1) {
					loadImages();
					adapter.notifyDataSetChanged();
				}
				// Returning false lets Handler's own handleMessage run as well, and the base
				// version does nothing.
				return false;
			}
		});
	}

	/**
	 * Fills config.imagePaths with the saved images, by name; share.jpg is only a temporary capture.
	 */
	final void loadImages() {
		// The list is cleared first, so a reload after a delete drops removed files. If the folder
		// is missing, listFiles gives null and the list stays empty.
		config.imagePaths.clear();
		File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Dalvomex Baate").listFiles();
		if (files == null)
			return;
		// Files sort by path text, so image_10.jpg comes before image_9.jpg. Grid positions, and
		// the INDEX sent to the viewer, follow this order.
		Arrays.sort(files);
		for (File file : files) {
			if (file.getName().startsWith("image_"))
				config.imagePaths.add(file.getAbsolutePath());
		}
	}

	private final class GridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return config.imagePaths.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.main_list_item, parent, false);
				// Only newly inflated cells are sized, and recycled cells keep their size. A
				// 720-pixel screen gives (int)(720 / 2.02) = 356 pixels a side, a little under
				// half.
				int width = (int) ((config.screenWidth) / 2.02);
				convertView.findViewById(R.id.main_frame).setLayoutParams(new FrameLayout.LayoutParams(width, width, Gravity.CENTER));
				convertView.findViewById(R.id.progressBar1).setVisibility(View.GONE);
			}
			Picasso.with(getApplicationContext()).load(new File(config.imagePaths.get(position)))
					.into((ImageView) convertView.findViewById(R.id.image));
			// The listener is set on every call, recycled cells included, so it captures the
			// current position and not the one the view was first built for.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(), DownloadImageActivity.class);
					intent.putExtra("INDEX", position);
					startActivity(intent);
				}
			});
			return convertView;
		}
	}
}
