package com.dalvomex.baate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the banner by sending message 123 to the given handler from onAdLoaded; every other
 * callback does nothing.
 */
public final class AdLoadListener extends AdListener {

	private Context context;
	Handler handler;

	public AdLoadListener(Context context, Handler handler) {

		this.context = context;
		this.handler = handler;
	}

	@Override
	public void onAdClosed() {

	}

	@Override
	public void onAdFailedToLoad(int errorCode) {

	}

	@Override
	public void onAdLeftApplication() {

	}

	@Override
	public void onAdLoaded() {

		Message message = new Message();
		message.what = 123;
		// A null handler silently drops the message, and the banner then stays hidden.
		if (handler != null)
			handler.sendMessage(message);
	}

	@Override
	public void onAdOpened() {

	}

}
