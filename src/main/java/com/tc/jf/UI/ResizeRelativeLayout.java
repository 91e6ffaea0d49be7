package com.tc.jf.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that reports its size changes, such as the keyboard opening under ADJUST_RESIZE.
 */
public class ResizeRelativeLayout extends RelativeLayout {
	public interface OnResizeListener {
		void onResize(int width, int height, int oldWidth, int oldHeight);
	}

	private OnResizeListener listener;

	public ResizeRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSizeChangedListener(OnResizeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null) {
			listener.onResize(w, h, oldw, oldh);
		}
	}
}
