/*
 * Title screen with a start button that leads to song selection and a button that opens the store
 * search for more apps. Both buttons get a scale animation each time the view is built. An ad is
 * requested on every view build except the first, which firstStart tracks. That flag lasts as long
 * as the single instance MainActivity reuses.
 */
package com.mireza.real.piano.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mireza.real.piano.InteractiveImageView;
import com.mireza.real.piano.R;

public class StartFragment extends BaseFragment {

	public static final String ID = "StartFragment";
	private boolean firstStart=true;
	private InteractiveImageView startBtn;
	private InteractiveImageView moreAppsBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_start, container, false);
	}

	
	public void initViews(final View view) {


        final Animation animationStartBtn = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_start_btn);
        final Animation animationMoreBtn = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_more_btn);

		startBtn = (InteractiveImageView) view.findViewById(R.id.start_btn);
		// This uses InteractiveImageView's own listener, so the screen switch happens on touch
		// release.
		startBtn
				.setOnClickListener(new InteractiveImageView.OnClickListener() {
					@Override
					public void onClick(View v) {
						getBaseActivity().setFragment(SelectSongFragment.ID,true);
					}
				});
		

		moreAppsBtn=(InteractiveImageView) view.findViewById(R.id.more_apps_btn);
		moreAppsBtn.setOnClickListener(new InteractiveImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the store search; with no app for the market scheme nothing opens.
				Utils.moreGames(getActivity());
			}
		});

        startBtn.startAnimation(animationStartBtn);
        moreAppsBtn.startAnimation(animationMoreBtn);

		// The first view build skips the ad; coming back to this screen with Back counts as a
		// later build and asks for one.
		if(!firstStart){
			getBaseActivity().showAd();
		}
		firstStart=false;

	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		super.onViewCreated(view, savedInstanceState);		
		initViews(view);
	}
}
