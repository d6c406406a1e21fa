// A plain stand-in for the ad SDK: no server, so loadAd makes an ad ready at once and showAd uses
// it up.
package org.wazzapps.sdk;

import android.app.Activity;
import android.util.Log;

public class WazzAdvertising {

	private final Activity activity;
	private boolean adReady;

	public WazzAdvertising(Activity activity) {
		this.activity = activity;
	}

	public void loadAd() {
		adReady = true;
	}

	public boolean isAdReady() {
		return adReady;
	}

	public void showAd() {
		if (!adReady) {
			return;
		}
		adReady = false;
		Log.i("WazzAdvertising", "shown in " + ((WazzTrackedActivity) activity).getActivityName());
	}
}
