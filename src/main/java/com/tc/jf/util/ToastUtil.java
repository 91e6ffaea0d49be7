/*
 * Shows text as a long-duration toast in the given context.
 */
package com.tc.jf.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static void showToast(Context context, String text) {

		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
}
