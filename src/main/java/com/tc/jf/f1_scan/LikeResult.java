package com.tc.jf.f1_scan;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.tc.jf.json.OutPara1103;

/**
 * One comment vote's reply, with the row views it updates.
 */
class LikeResult {
	final OutPara1103 result;
	final LinearLayout layout;
	final TextView countView;
	final Integer position;

	LikeResult(OutPara1103 result, LinearLayout layout, TextView countView, Integer position) {
		this.result = result;
		this.layout = layout;
		this.countView = countView;
		this.position = position;
	}
}
