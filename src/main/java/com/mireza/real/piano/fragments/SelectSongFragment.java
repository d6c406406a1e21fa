/*
 * Song selection screen. Each of three text entries stores one of three note arrays in
 * RecordFragment's static MELODY, then opens the record screen with a back-stack entry. An ad is
 * requested each time the view is created, subject to MainActivity's every-second-call rule.
 */
package com.mireza.real.piano.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mireza.real.piano.R;

import java.util.Random;

public class SelectSongFragment extends BaseFragment {

	public static final String ID = "SelectSongFragment";
	public static final String LOG_TAG = SelectSongFragment.class
			.getSimpleName();

	public static final Random random = new Random(System.currentTimeMillis());
	/**
	 * Notes are letter names with an optional sharp ("C#") or octave suffix ("C2"), and null is a
	 * rest shown as an empty slot. LYRIC holds the same notes as RecordFragment's initial MELODY.
	 */
	public static final String[] LYRIC={"G",null,"C2","B","G",null,"C2","B","F",null,"C2","B","F",null,"C2","B","C",null,"E","G","C",null,"E","G","C2",null,null,"C2"};
	public static final String[] ROCK_N_ROLL={"C", "C", "E", "G", "A#", "A#", "A","G","F","F","A","C2", "F","F","A","C2", "D","D","G","B", "D","D","G","B", "C", "C", "E",  "G", "A#"};
	public static final String[] CLASSIC={"A", "G", "A", null, null, "G","F","E","D","C#", null, "D", null, null, "A", "G", "A", null, null, "E","F","C#","D"};

	TextView txt1;
	TextView txt2;
	TextView txt3;
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		super.onViewCreated(view, savedInstanceState);		
		initViews(view);
		getBaseActivity().showAd();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_select, container, false);
	}

	
	public void initViews(final View view) {

		txt1=(TextView) view.findViewById(R.id.txt1);
		txt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// MELODY must be set before the switch, because RecordFragment reads it in onStart
				// when it builds its falling chips.
				RecordFragment.MELODY=LYRIC;
				getBaseActivity().setFragment(RecordFragment.ID,true);
			}
		});

		txt2=(TextView) view.findViewById(R.id.txt2);
		txt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RecordFragment.MELODY=ROCK_N_ROLL;
				getBaseActivity().setFragment(RecordFragment.ID,true);
			}
		});
		txt3=(TextView) view.findViewById(R.id.txt3);
		txt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RecordFragment.MELODY=CLASSIC;
				getBaseActivity().setFragment(RecordFragment.ID,true);
			}
		});

	}


}
