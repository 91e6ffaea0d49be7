package com.tc.jf.f3_quanzi_view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that two fingers zoom (1x to 4x) about their focus; a tap still counts as a click.
 */
public class PhotoView extends ImageView {
	private final Matrix matrix = new Matrix();
	private float scale = 1;
	private final ScaleGestureDetector scaler;

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = Math.max(1, Math.min(4, scale * detector.getScaleFactor())) / scale;
				scale *= factor;
				setScaleType(ScaleType.MATRIX);
				matrix.set(getImageMatrix());
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaler.onTouchEvent(event);
		return scaler.isInProgress() || super.onTouchEvent(event);
	}
}
