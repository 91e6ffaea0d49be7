package com.tc.jf.f3_quanzi;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Tells which app the user is looking at.
 */
class ForegroundAppUtil {
	/** The package of the process in the foreground, or "" when none is. */
	static String getTopPackageName(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		for (int i = 0; processes != null && i < processes.size(); i++) {
			if (processes.get(i).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return processes.get(i).pkgList != null && processes.get(i).pkgList.length > 0 ? processes.get(i).pkgList[0] : processes.get(i).processName;
			}
		}
		return "";
	}
}
