/*
 * Handles touches on the bubble physics view. A press finds the bubble body under the finger, a
 * drag pushes that body with a velocity taken from the finger's motion, and a quick tap without
 * movement opens the detail screen for it. Gesture state lives in this listener's fields between
 * events, and the fragment's touching flag marks that a bubble is held. Move and up act only while
 * touching is set and a body is selected.
 */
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
	public boolean onTouch(View view, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press is ignored while touching is still set from an earlier one.
			if (!this.responseHandler.fragment.touching) {
				selectedBody = this.responseHandler.fragment.world.getBodyList();
				touchDownTime = DeviceUtil.currentTimeMillis();
				lastMoveTime = touchDownTime;
				touchDownX = x;
				touchDownY = y;
				// find the bubble under the finger (positions are scaled by 10)
				while (selectedBody != null) {
					if (selectedBody.m_userData instanceof BubbleItem) {
						bubble = (BubbleItem) selectedBody.m_userData;
						float radius = bubble.getRadius();
						// Hit test on squared distances: a body at (3, 4) is drawn at (30, 40). A
						// touch at (33, 44) is 3 and 4 away, 9 + 16 = 25, so it hits only if the
						// radius exceeds 5.
						float bubbleX = 10F * selectedBody.getPosition().x;
						float bubbleY = 10F * selectedBody.getPosition().y;
						float distanceX = Math.abs(bubbleX - x);
						float distanceY = Math.abs(bubbleY - y);
						if ((float) Math.pow(distanceX, 2D) + (float) Math.pow(distanceY, 2D) < (float) Math
								.pow(radius, 2D)) {
							try {
								// The bubble's type serves as its id; a type-0 bubble ends the
								// search but is not held.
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
								// Leaves the while loop with selectedBody on the hit body, which
								// move and up then use.
								break;
							} catch (ArrayIndexOutOfBoundsException e) {
								// no image for this bubble: keep searching
							}
						}
					}
					selectedBody = selectedBody.m_next;
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			// A tap needs the release within 10 pixels of the last recorded point on each axis;
			// moves update that point.
			if (this.responseHandler.fragment.touching
					&& Math.abs(x - touchDownX) < 10F && Math.abs(y - touchDownY) < 10F
					&& selectedBody != null) {
				touchUpTime = DeviceUtil.currentTimeMillis();
				if (!bubble.isVisible())
					bubble.setImage((Bitmap) this.responseHandler.fragment.bubbleNormalImages
							.get(bubble.getIndex()));
				// a short tap opens the bubble details
				if (touchUpTime - touchDownTime < 100L
						&& bubbleId.intValue() != 0) {
					// The release must come under 100 ms after the press, e.g. 80 ms opens the
					// screen and 150 ms does not.
					Intent intent = new Intent(this.responseHandler.fragment.getActivity(),
							F2_BubbleInfoActivity.class);
					intent.putExtra("bubbleId", bubbleId);
					this.responseHandler.fragment.startActivity(intent);
					bubble.setImage((Bitmap) this.responseHandler.fragment.bubbleReadImages
							.get(bubble.getIndex()));
					// Marked visible, so the next press picks the read image.
					bubble.setVisible(true);
				}
				this.responseHandler.fragment.touching = false;
			}
			// Any release lets go of the bubble, after a drag as after a tap.
			this.responseHandler.fragment.touching = false;
			break;

		case MotionEvent.ACTION_MOVE:
			if (this.responseHandler.fragment.touching
					&& selectedBody != null) {
				// At least 1 ms, so that two moves in the same millisecond give a finite speed.
				long elapsed = Math.max(1L, DeviceUtil.currentTimeMillis() - lastMoveTime);
				lastMoveTime = DeviceUtil.currentTimeMillis();
				float moveX = x - touchDownX;
				float moveY = y - touchDownY;
				touchDownX = x;
				touchDownY = y;
				// Velocity is the displacement since the last event per millisecond, times 100: 5
				// pixels in 10 ms gives 50 on that axis.
				selectedBody.setLinearVelocity(new Vec2(moveX / elapsed * 100F, moveY / elapsed * 100F));
			}
			break;

		default:
			break;
		}
		// Returning true consumes the event, so the view keeps receiving the rest of the gesture.
		return true;
	}

	BubbleTouchListener(ResponseHandler responseHandler) {
		super();
		this.responseHandler = responseHandler;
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
