/*
 * Drives MainActivity under Robolectric through its start screen, song list and play screen, and
 * checks which fragment is shown, the back stack, started intents, ad calls, key sounds and key
 * tints. Each test gets a freshly set-up activity from setUp, and tearDown takes it back down. The
 * helpers send synthetic touches and then idle the main looper, so posted fragment transactions
 * and handlers run before anything is asserted. Ads are seen only through ShadowLog entries, which
 * WazzAdvertising.showAd and InterstitialAd.show write only when they had an ad ready.
 */
package com.mireza.real.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireza.real.piano.fragments.RecordFragment;
import com.mireza.real.piano.fragments.SelectSongFragment;
import com.mireza.real.piano.fragments.StartFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Kept so tearDown can drive the same activity through pause, stop and destroy.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		// Stopping the play screen cancels its timer.
		controller.pause().stop().destroy();
	}

	/**
	 * Idling first lets any pending fragment transaction commit, so the container holds the
	 * current screen.
	 */
	private Fragment shown() {
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getFragmentManager().findFragmentById(R.id.fragment);
	}

	private void touch(int id, int action) {
		// The event has down time 0, event time 0, position (0, 0) and meta state 0; only its
		// action matters to the listeners under test.
		activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Down and up are both needed because the start button acts only on release, as
	 * startButtonOpensSongListOnRelease shows.
	 */
	private void tap(int id) {
		touch(id, MotionEvent.ACTION_DOWN);
		touch(id, MotionEvent.ACTION_UP);
	}

	private void back() {
		// Pops synchronously, so the next tap finds the start screen already restored.
		activity.getFragmentManager().popBackStackImmediate();
	}

	/**
	 * Keeps the order in which ads appeared, so a test can tell which source served each opening
	 * of the song list.
	 */
	private List<String> adsShown() {
		List<String> ads = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("WazzAdvertising") || item.tag.equals("InterstitialAd")) {
				ads.add(item.tag);
			}
		}
		return ads;
	}

	@Test
	public void launchShowsStartScreenFullScreenWithBanner() {
		assertTrue(shown() instanceof StartFragment);
		assertTrue(activity.findViewById(R.id.start_btn).isShown());
		assertTrue(activity.findViewById(R.id.more_apps_btn).isShown());
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertNotEquals(0, activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Exactly one banner load at launch.
		assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
	}

	@Test
	public void startButtonOpensSongListOnRelease() {
		touch(R.id.start_btn, MotionEvent.ACTION_DOWN);
		assertTrue(shown() instanceof StartFragment);
		touch(R.id.start_btn, MotionEvent.ACTION_UP);
		assertTrue(shown() instanceof SelectSongFragment);
		// The song list transaction went on the back stack, which is what back() relies on.
		assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
	}

	@Test
	public void moreAppsOpensStoreSearch() {
		tap(R.id.more_apps_btn);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:ExamplePublisher", intent.getDataString());

		// With no store app to handle it, the tap leaves the start screen in place.
		shadowOf(activity.getApplication()).checkActivities(true);
		tap(R.id.more_apps_btn);
		assertTrue(shown() instanceof StartFragment);
	}

	@Test
	public void adsShowOnOddCallsAndFallBackToInterstitial() {
		assertEquals(List.of(), adsShown());
		tap(R.id.start_btn);
		assertEquals(List.of("WazzAdvertising"), adsShown());
		back();
		tap(R.id.start_btn);
		assertEquals(List.of("WazzAdvertising", "InterstitialAd"), adsShown());
		back();
		tap(R.id.start_btn);
		// The closed interstitial asked for the next one.
		assertEquals(List.of("WazzAdvertising", "InterstitialAd", "InterstitialAd"), adsShown());
	}

	/**
	 * The loop below waits for the song to finish, so the timeout bounds a song that never ends.
	 */
	@Test(timeout = 120000)
	public void chosenSongSlidesAcrossThenSongListReturns() {
		tap(R.id.start_btn);
		// txt3 picks the classic melody; assertSame shows the play screen got the same array
		// instance, not a copy.
		activity.findViewById(R.id.txt3).performClick();
		assertTrue(shown() instanceof RecordFragment);
		assertSame(SelectSongFragment.CLASSIC, RecordFragment.MELODY);

		ViewGroup strip = activity.findViewById(R.id.absolute);
		String[] melody = SelectSongFragment.CLASSIC;
		// Two children per note, an image then its label; null notes get an empty label.
		assertEquals(2 * melody.length, strip.getChildCount());
		for (int i = 0; i < melody.length; i++) {
			assertTrue(strip.getChildAt(2 * i) instanceof ImageView);
			String label = ((TextView) strip.getChildAt(2 * i + 1)).getText().toString();
			assertEquals(melody[i] == null ? "" : melody[i], label);
		}
		// Child 6 is the image of note index 3; it must keep its x, while the last note must end
		// at least 200 px past the strip's width.
		View rest = strip.getChildAt(2 * 3);
		float restX = rest.getX();
		View last = strip.getChildAt(2 * (melody.length - 1));

		// Each pass idles the looper through shown(), letting the timer's posted steps run between
		// 20 ms sleeps.
		while (!(shown() instanceof SelectSongFragment)) {
			SystemClock.sleep(20);
		}
		assertTrue(last.getX() >= strip.getWidth() + 200);
		assertEquals(restX, rest.getX(), 0);
		// The finished song opens the song list once: start, song list, play, song list.
		SystemClock.sleep(100);
		assertTrue(shown() instanceof SelectSongFragment);
		assertEquals(3, activity.getFragmentManager().getBackStackEntryCount());
	}

	@Test
	public void eachKeyPlaysItsOwnNoteAndDimsWhileHeld() {
		// Parallel arrays: the key at index i must play the sound at index i, covering 13 keys
		// from c3 to c4 with sharps.
		int[] keys = { R.id.c3, R.id.c3_sharp, R.id.d3, R.id.d3_sharp, R.id.e3, R.id.f3,
				R.id.f3_sharp, R.id.g3, R.id.g3_sharp, R.id.a3, R.id.a3_sharp, R.id.b3, R.id.c4 };
		int[] sounds = { R.raw.c3, R.raw.c3_sharp, R.raw.d3, R.raw.d3_sharp, R.raw.e3, R.raw.f3,
				R.raw.f3_sharp, R.raw.g3, R.raw.g3_sharp, R.raw.a3, R.raw.a3_sharp, R.raw.b3,
				R.raw.c4 };
		tap(R.id.start_btn);
		activity.findViewById(R.id.txt1).performClick();
		// The fragment's private SoundPool is read by reflection so its shadow can report played
		// resources.
		SoundPool soundPool = ReflectionHelpers.getField(shown(), "soundPool");

		for (int i = 0; i < keys.length; i++) {
			ImageView key = activity.findViewById(keys[i]);
			// Checking before the press proves this key's own touch played the sound, not an
			// earlier key.
			assertFalse(shadowOf(soundPool).wasResourcePlayed(sounds[i]));
			touch(keys[i], MotionEvent.ACTION_DOWN);
			assertTrue(shadowOf(soundPool).wasResourcePlayed(sounds[i]));
			// A held key gets a black overlay at alpha 100 with SRC_ATOP; release sets color 0,
			// which is fully transparent and shows no tint.
			assertEquals(new PorterDuffColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP),
					key.getColorFilter());
			touch(keys[i], MotionEvent.ACTION_UP);
			assertEquals(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP), key.getColorFilter());
		}
	}
}
