/*
 * Gives fragments typed access to their host MainActivity; a failed cast is logged and yields
 * null.
 */
package com.mireza.real.piano.fragments;

import android.app.Fragment;

import com.mireza.real.piano.MainActivity;

public class BaseFragment extends Fragment {

	/**
	 * @return MainActivity if attached or null
	 */
	public MainActivity getBaseActivity() {

		try {
			return (MainActivity) getActivity();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
