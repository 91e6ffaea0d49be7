/*
 * Click listener that starts the bubble-creation activity, using the given fragment's activity as
 * the Intent's context.
 */
package com.tc.jf.fragment;

import android.content.Intent;
import android.view.View;

import com.tc.jf.f2_tansuo.F2_CreateBubbleActivity;

/**
 * Opens the screen that writes a new bubble.
 */
class CreateBubbleClickListener implements View.OnClickListener {
	final BubbleFragment fragment;

	CreateBubbleClickListener(BubbleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), F2_CreateBubbleActivity.class));
	}
}
