// A plain stand-in for the ad library's banner: no server, so a loaded banner is a grey strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Ignores the request, while the real banner loads asynchronously.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdView", "banner loaded");
		setBackgroundColor(Color.GRAY);
	}
}
