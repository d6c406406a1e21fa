// A plain stand-in for the ad library's listener: the app overrides onAdClosed only.
package com.google.android.gms.ads;

/**
 * Has only onAdClosed, while the real listener has more callbacks.
 */
public abstract class AdListener {

	public void onAdClosed() {
	}
}
