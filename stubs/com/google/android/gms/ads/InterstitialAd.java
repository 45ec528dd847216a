// Stand-in for the ads service's interstitial (play-services-ads is not served here): no network.
// loadAd answers later on the main thread, as the service does: the ad is then loaded and the
// listener told; show() only marks the ad used and logs it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Ignores the request and always succeeds, unlike the service, which can fail and call
	 * onAdFailedToLoad.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		Log.d("InterstitialAd", "shown " + adUnitId);
	}
}
