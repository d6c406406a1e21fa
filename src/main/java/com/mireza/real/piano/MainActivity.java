/*
 * Hosts the app's three screens in one fragment container and runs the ads. onCreate creates the
 * three fragments once, shows the start screen, and then starts loading the WazzAdvertising ad,
 * the interstitial and the banner. Fragments switch screens through setFragment with an ID and ask
 * for an ad through showAd. The interstitial requests a new ad each time one is closed.
 */
package com.mireza.real.piano;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mireza.real.piano.fragments.RecordFragment;
import com.mireza.real.piano.fragments.SelectSongFragment;
import com.mireza.real.piano.fragments.StartFragment;

import org.wazzapps.sdk.WazzAdvertising;
import org.wazzapps.sdk.WazzTrackedActivity;

public class MainActivity extends Activity implements WazzTrackedActivity {

	private InterstitialAd mInterstitialAd;
	private int countGames = 0;
	private WazzAdvertising wazzAdvertising;
	private StartFragment startFragment;
	private RecordFragment recordFragment;
	private SelectSongFragment selectSongFragment;

	/**
	 * Shows an ad on every second call, starting with the first: countGames 0 shows, 1 skips, 2
	 * shows. The WazzAdvertising ad comes first, and the interstitial is used only if it has
	 * loaded. The counter advances even when neither ad is ready.
	 */
	public void showAd() {

		if (countGames % 2 == 0) {
			if (wazzAdvertising.isAdReady()) {
				wazzAdvertising.showAd();
			} else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
		}
		countGames++;
	}

	@Override
	public String getActivityName() {
		return "MainActivity";
	}

	/**
	 * Replaces the container content with the fragment matching s, reusing the instances built in
	 * onCreate. An unknown ID still commits an empty transaction. With showBack set, Back returns
	 * to the previous screen.
	 */
	public void setFragment(String s, boolean showBack) {

		FragmentTransaction fragmentTransaction = getFragmentManager()
				.beginTransaction();

		switch (s) {
		case StartFragment.ID:
			fragmentTransaction.replace(R.id.fragment, startFragment);
			break;
		case RecordFragment.ID:
			fragmentTransaction.replace(R.id.fragment, recordFragment);
			break;
		case SelectSongFragment.ID:
			fragmentTransaction.replace(R.id.fragment, selectSongFragment);
			break;
		default:
			break;
		}
		if(showBack) {
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commit();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window is configured before super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				         WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial));

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		startFragment = new StartFragment();
		recordFragment = new RecordFragment();
		selectSongFragment = new SelectSongFragment();
		setContentView(R.layout.activity_main);
		setFragment(StartFragment.ID, false);

		wazzAdvertising = new WazzAdvertising(this);
		wazzAdvertising.loadAd();
		requestNewInterstitial();
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	public void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

		mInterstitialAd.loadAd(adRequest);
	}
}
