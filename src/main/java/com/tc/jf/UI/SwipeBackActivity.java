package com.tc.jf.UI;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * An activity that a swipe to the right, begun at the left edge, closes.
 */
public class SwipeBackActivity extends Activity {
	private float downX = -1;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float edge = 20 * getResources().getDisplayMetrics().density;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX() < edge ? ev.getX() : -1;
		} else if (ev.getAction() == MotionEvent.ACTION_UP && downX >= 0
				&& ev.getX() - downX > getWindow().getDecorView().getWidth() / 3) {
			finish();
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
