/*
 * Starts TaldelorService on every broadcast this receiver gets, without looking at the intent's
 * action.
 */
package com.tc.jf.f3_quanzi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartServiceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent vIntent = new Intent(context, TaldelorService.class);
		context.startService(vIntent);
	}

}
