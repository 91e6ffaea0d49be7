/*
 * Converts density-independent pixels to screen pixels.
 */
package com.tc.jf.util;

import android.content.Context;

public class DisplayUtil {
	
	
	public static int dp2px(Context context,float dpValue){
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 =
		// 5px.
		return (int) (dpValue*scale+0.5f);
		
	}
}
