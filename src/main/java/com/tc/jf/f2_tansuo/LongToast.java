/*
 * Shows a text as a Toast with the long duration, in one call.
 */
package com.tc.jf.f2_tansuo;

import android.content.Context;
import android.widget.Toast;

public class LongToast {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
