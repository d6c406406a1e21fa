// A plain stand-in for the ad library's interstitial: no server, so loadAd makes an ad ready at
// once, and show() uses it up and tells the listener it was closed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Here onAdClosed fires at once, while the real one fires on dismissal.
	 */
	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		Log.i("InterstitialAd", "shown " + adUnitId);
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
