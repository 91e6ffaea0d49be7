package com.tc.jf.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.tc.jf.f2_tansuo.BubbleItem;
import com.tc.jf.f2_tansuo.F2_BubbleInfoActivity;
import com.tc.jf.util.DeviceUtil;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

class BubbleTouchListener implements View.OnTouchListener {

	final ResponseHandler responseHandler;

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		float f = motionevent.getX();
		float f1 = motionevent.getY();
		switch (motionevent.getAction()) {
		case 0: // '\0'
			if (!this.responseHandler.fragment.touching) {
				selectedBody = this.responseHandler.fragment.world.getBodyList();
				touchDownTime = DeviceUtil.currentTimeMillis();
				lastMoveTime = touchDownTime;
				touchDownX = f;
				touchDownY = f1;
				// find the bubble under the finger (positions are scaled by 10)
				while (selectedBody != null) {
					if (selectedBody.m_userData instanceof BubbleItem) {
						bubble = (BubbleItem) selectedBody.m_userData;
						float f2 = bubble.getRadius();
						float f3 = 10F * selectedBody.getPosition().x;
						float f4 = 10F * selectedBody.getPosition().y;
						float f5 = Math.abs(f3 - f);
						float f6 = Math.abs(f4 - f1);
						if ((float) Math.pow(f5, 2D) + (float) Math.pow(f6, 2D) < (float) Math
								.pow(f2, 2D)) {
							try {
								bubbleId = bubble.getType();
								if (bubbleId.intValue() != 0) {
									this.responseHandler.fragment.touching = true;
									if (!bubble.isVisible()) {
										bubble.setImage((Bitmap) this.responseHandler.fragment.bubbleDownImages
												.get(bubble.getIndex()));
									} else {
										bubble.setImage((Bitmap) this.responseHandler.fragment.bubbleReadImages
												.get(bubble.getIndex()));
									}
								}
								break;
							} catch (ArrayIndexOutOfBoundsException exception3) {
								// no image for this bubble: keep searching
							}
						}
					}
					selectedBody = selectedBody.m_next;
				}
			}
			break;

		case 1: // '\001'
			if (this.responseHandler.fragment.touching
					&& Math.abs(f - touchDownX) < 10F && Math.abs(f1 - touchDownY) < 10F
					&& selectedBody != null) {
				touchUpTime = DeviceUtil.currentTimeMillis();
				if (!bubble.isVisible())
					bubble.setImage((Bitmap) this.responseHandler.fragment.bubbleNormalImages
							.get(bubble.getIndex()));
				// a short tap opens the bubble details
				if (touchUpTime - touchDownTime < 100L
						&& bubbleId.intValue() != 0) {
					Intent intent = new Intent(this.responseHandler.fragment.getActivity(),
							F2_BubbleInfoActivity.class);
					intent.putExtra("bubbleId", bubbleId);
					this.responseHandler.fragment.startActivity(intent);
					bubble.setImage((Bitmap) this.responseHandler.fragment.bubbleReadImages
							.get(bubble.getIndex()));
					bubble.setVisible(true);
				}
				this.responseHandler.fragment.touching = false;
			}
			// Any release lets go of the bubble, after a drag as after a tap.
			this.responseHandler.fragment.touching = false;
			break;

		case 2: // '\002'
			if (this.responseHandler.fragment.touching
					&& selectedBody != null) {
				// At least 1 ms, so that two moves in the same millisecond give a finite speed.
				long l = Math.max(1L, DeviceUtil.currentTimeMillis() - lastMoveTime);
				lastMoveTime = DeviceUtil.currentTimeMillis();
				float f7 = f - touchDownX;
				float f8 = f1 - touchDownY;
				touchDownX = f;
				touchDownY = f1;
				selectedBody.setLinearVelocity(new Vec2(f7 / l * 100F, f8 / l * 100F));
			}
			break;

		default:
			break;
		}
		return true;
	}

	BubbleTouchListener(ResponseHandler responsehandler) {
		super();
		this.responseHandler = responsehandler;
		touchDownTime = 0L;
		touchUpTime = 0L;
		bubble = null;
		bubbleId = null;
		lastMoveTime = DeviceUtil.currentTimeMillis();
		touchDownX = 0.0F;
		touchDownY = 0.0F;
		selectedBody = null;
	}

	BubbleItem bubble;
	Integer bubbleId;
	long lastMoveTime;
	Body selectedBody;
	long touchDownTime;
	float touchDownX;
	float touchDownY;
	long touchUpTime;
}
