package com.tc.jf.album;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The crop frame over the picture: a centred square (90% of the narrower side, below the top bar)
 * with the rest dimmed. Tells its callback once its size is known.
 */
public class ClipView extends View {
	private final Paint paint = new Paint();
	private int topBarHeight;
	private int clipLeft, clipTop, clipSide;
	private ClipCallback listener;
	private boolean ready;

	public ClipView(Context context) {
		super(context);
	}

	public void setCustomTopBarHeight(int height) {
		topBarHeight = height;
	}

	public int getCustomTopBarHeight() {
		return topBarHeight;
	}

	public void setClipReadyListener(ClipCallback listener) {
		this.listener = listener;
	}

	/** Works the frame out again from the view's size. */
	public void refreshClipArea() {
		int height = getHeight() - topBarHeight;
		clipSide = Math.min(getWidth(), height) * 9 / 10;
		clipLeft = (getWidth() - clipSide) / 2;
		clipTop = topBarHeight + (height - clipSide) / 2;
	}

	public int getClipWidth() {
		return clipSide;
	}

	public int getClipHeight() {
		return clipSide;
	}

	public int getClipLeftMargin() {
		return clipLeft;
	}

	public int getClipTopMargin() {
		return clipTop;
	}

	/** The frame is known once the view has its size. */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		refreshClipArea();
		if (!ready && listener != null && w > 0 && h > 0) {
			ready = true;
			listener.onClipReady();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xAA000000);
		canvas.drawRect(0, 0, getWidth(), clipTop, paint);
		canvas.drawRect(0, clipTop + clipSide, getWidth(), getHeight(), paint);
		canvas.drawRect(0, clipTop, clipLeft, clipTop + clipSide, paint);
		canvas.drawRect(clipLeft + clipSide, clipTop, getWidth(), clipTop + clipSide, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2);
		canvas.drawRect(clipLeft, clipTop, clipLeft + clipSide, clipTop + clipSide, paint);
	}
}
