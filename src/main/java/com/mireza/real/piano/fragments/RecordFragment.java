/*
 * Runs a falling-note exercise over a 13-key keyboard. Each key press plays its sample from a
 * SoundPool. On start, one circle and one label per MELODY entry are placed off the left edge,
 * SPACE apart, and a Timer moves them right on the UI thread every 10 ms. Once every note is past
 * the right edge plus 200 px, the song selection screen opens. MELODY is static and is replaced by
 * the selection screen before this fragment is shown.
 */
package com.mireza.real.piano.fragments;

import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireza.real.piano.InteractiveImageView;
import com.mireza.real.piano.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class RecordFragment extends BaseFragment {

	public static final String ID = "RecordFragment";
	public static final String LOG_TAG = RecordFragment.class.getSimpleName();

	public static final Random random = new Random(System.currentTimeMillis());
	/**
	 * A null entry is a rest: it keeps its slot in the spacing but gets an empty label and is
	 * never moved.
	 */
	public static String[] MELODY={"G",null,"C2","B","G",null,"C2","B","F",null,"C2","B","F",null,"C2","B","C",null,"E","G","C",null,"E","G","C2",null,null,"C2"};
	public static final int N_FINGERS = 10;

	/**
	 * This array is parallel to keysRawsIds, spIds and keysViews: index i in each refers to the
	 * same key.
	 */
	private int[] keysViewsIds = { R.id.c3, R.id.c3_sharp, R.id.d3,
			R.id.d3_sharp, R.id.e3, R.id.f3, R.id.f3_sharp, R.id.g3,
			R.id.g3_sharp, R.id.a3, R.id.a3_sharp, R.id.b3, R.id.c4 };

	private int[] keysRawsIds = { R.raw.c3, R.raw.c3_sharp, R.raw.d3,
			R.raw.d3_sharp, R.raw.e3, R.raw.f3, R.raw.f3_sharp, R.raw.g3,
			R.raw.g3_sharp, R.raw.a3, R.raw.a3_sharp, R.raw.b3, R.raw.c4 };

	private SoundPool soundPool;
	private int[] spIds = new int[keysRawsIds.length];
	private InteractiveImageView[] keysViews = new InteractiveImageView[keysViewsIds.length];
	AbsoluteLayout absoluteLayout;

	List<ImageView> imgs = new LinkedList<ImageView>(); 
	List<TextView> txts = new LinkedList<TextView>(); 
	Timer timer;
	TimerTask task = new TimerTask() {
		@Override
		public void run() {	
			getActivity().runOnUiThread(setCoordsRunnable);			
		}
	};

	/**
	 * SPACE starts at 100 and becomes a sixth of the screen width in initViews. For example, a
	 * width of 1080 gives SPACE 180 and a speed of 2.7 px per 10 ms tick.
	 */
	public static float SPACE = 100;
	float[] x;
	int w=0;
	public float[] yTouch = new float[N_FINGERS];
	float speed=1.3f;
	static int nRun=0;
	/**
	 * Use for move all falling chips
	 */
	private Runnable setCoordsRunnable = new Runnable() {	
		@Override		
		public void run() {	
			boolean finished=true;
			for (int i = 0; i < x.length; i++) {
				
				if(MELODY[i]==null){
					continue;
				}
							
				x[i] += speed;
					
				imgs.get(i).setX(x[i]);	
				// Centres the label horizontally on its circle.
				txts.get(i).setX(x[i]+imgs.get(i).getWidth()/2-txts.get(i).getWidth()/2);
									 				
				// A note is done once its left edge passes w+200; with w 1080, x must exceed 1280.
				if(x[i]<w+200){
					finished=false;
				}
				
				
			}
			
			// The first finished tick cancels the task; ticks already posted then find it cancelled,
			// so the switch is requested once.
			if(finished && task.cancel()){
				getBaseActivity().setFragment(SelectSongFragment.ID, true);
			}

		}
	};
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		x=new float [MELODY.length];
		for(int i=0;i<x.length;i++){
			x[i]=-(i+1)*SPACE;
		}
		initViews(view);
		nRun=nRun+1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_record, container, false);
	}

	public void initViews(final View view) {

		// Allows at most 5 samples to sound at once.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 1);

		for (int i = 0; i < keysViews.length; i++) {
			final int ii = i;
			keysViews[i] = (InteractiveImageView) view
					.findViewById(keysViewsIds[i]);
			spIds[i] = soundPool.load(getActivity(), keysRawsIds[i], 0);
			keysViews[i]
					.setOnDownListener(new InteractiveImageView.OnDownListener() {
						@Override
						public void onDown(View v) {
							// Plays at full left and right volume with priority 1, no loop and
							// normal rate.
							soundPool.play(spIds[ii], 1, 1, 1, 0, 1);

						}
					});
		}

		absoluteLayout=(AbsoluteLayout) view.findViewById(R.id.absolute);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		w=displaymetrics.widthPixels;
		Log.d(LOG_TAG,"w: "+w);
		SPACE = w/6;
		speed=w*1.f/400;

	}

	@Override
	public void onStart() {
		super.onStart();
		// Positions are reset so the song restarts whenever the fragment becomes visible. Note i
		// starts at -(i+1)*SPACE, so with SPACE 180 the notes start at -180, -360 and so on.
		x=new float [MELODY.length];
		for(int i=0;i<x.length;i++){
			x[i]=-(i+1)*SPACE;
		}
		timer=new Timer();
		// A fresh Timer and TimerTask are made on every start because onStop cancels both, and a
		// cancelled one cannot be scheduled again.
		task = new TimerTask() {
			@Override
			public void run() {	
				getActivity().runOnUiThread(setCoordsRunnable);			
			}
		};

		// The first tick comes after 1 second, then one every 10 ms.
		timer.schedule(task, 1000, 10);
		
		// Old chips are removed so views do not pile up across restarts.
		absoluteLayout.removeAllViews();
		imgs.clear();
		txts.clear();
		for(int i=0;i<x.length;i++){			
			ImageView img=new ImageView(getActivity());
			img.setImageResource(R.drawable.circle);	
			img.setLayoutParams(new ViewGroup.LayoutParams(	ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));						
			img.setScaleType(ImageView.ScaleType.CENTER);
			img.setAdjustViewBounds(true);
			img.setX(x[i]);
		
			imgs.add(img);
			absoluteLayout.addView(img);

			TextView txt=new TextView(getActivity());
			txt.setTextColor(Color.rgb(0,0,0));
			txt.setText(MELODY[i]!=null?MELODY[i]:"");
			txt.setGravity(Gravity.CENTER);
			txt.setLayoutParams(new ViewGroup.LayoutParams(	ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));	

			txts.add(txt);
			
			// Before layout the image width is 0, so the label starts at x[i]; the first tick
			// recentres it.
			txt.setX(x[i]+img.getWidth()/2);			
			absoluteLayout.addView(txt);	
			
		}
		
	}



	@Override
	public void onDestroyView() {
		soundPool.release();
		super.onDestroyView();
	}

	@Override
	public void onStop() {

		// Stopping the timer halts the movement while the fragment is hidden.
		task.cancel();
		timer.cancel();

		super.onStop();
	}
}
