package com.tc.jf.f3_quanzi_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.tc.jf.util.PrefUtil;

/**
 * The bar that fills while a self-destructing conversation counts down, one step per 10 ms tick.
 */
public class CustomProgressBar extends ProgressBar {
	public CustomProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}

	/** Shows the ticks gone of the countdown, out of the stored destruction time. */
	public void setCount(int count) {
		setMax(PrefUtil.getIntOrSixty(getContext(), "destory_time") / 10);
		setProgress(count);
	}
}
