/*
 * An ImageView that handles its own touches to give press feedback and report two events. A press
 * darkens the image with a half-transparent black colour filter and calls the down listener. A
 * release clears the tint and calls the click listener. Both listeners are fields set from outside
 * and may stay null, in which case only the tint changes.
 */
package com.mireza.real.piano;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class InteractiveImageView extends ImageView {

	private OnClickListener onClickListener = null;
	private OnDownListener onDownListener = null;

	public interface OnDownListener {
		public void onDown(View v);
	}

	public interface OnClickListener {
		public void onClick(View v);
	}

	public InteractiveImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The touch listener is attached to this same view, so this id check compares the
				// view with itself.
				if (v.getId() == getId()) {
					ImageView img = (ImageView) v;
					switch (event.getAction()) {
					
						case MotionEvent.ACTION_DOWN:
							img.setColorFilter(Color.argb(100, 0, 0, 0));
							if (onDownListener != null) {
								onDownListener.onDown(v);
							}
							break;
						case MotionEvent.ACTION_UP:
							// A transparent filter clears the dark tint applied on press; a release
							// fires onClick even if the finger slid off the view.
							img.setColorFilter(Color.TRANSPARENT);
							if (onClickListener != null) {
								onClickListener.onClick(v);
							}
							break;
						default:
							break;
					}
				}
				// Returning true consumes every event, including moves and cancels. This keeps the
				// gesture coming to this listener after ACTION_DOWN, and it means the framework's
				// own onTouchEvent click handling never runs.
				return true;
			}
		});
	}

	public OnClickListener getOnClickListener() {
		return onClickListener;
	}

	/**
	 * This takes the nested listener type, not View.OnClickListener, so it is fired from ACTION_UP
	 * above rather than by the framework.
	 */
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void setOnDownListener(OnDownListener onDownListener) {
		this.onDownListener = onDownListener;
	}
}
