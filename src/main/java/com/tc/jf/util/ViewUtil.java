package com.tc.jf.util;

import android.view.View;

public class ViewUtil {
	/** The height the view wants when nothing limits it. */
	public static int measureHeight(View view) {
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(unspecified, unspecified);
		return view.getMeasuredHeight();
	}

	/** The width the view wants when nothing limits it. */
	public static int measureWidth(View view) {
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(unspecified, unspecified);
		return view.getMeasuredWidth();
	}
}
