package com.tc.jf.util;

import android.os.Build;

/**
 * Device and clock values that go into the request heads.
 */
public class DeviceUtil {
	public static String getDeviceId() {
		return Build.SERIAL;
	}

	public static String getOs() {
		return "0";
	}

	/** The current time in ms, as text. */
	public static String getTimestamp() {
		return String.valueOf(System.currentTimeMillis());
	}

	/** The start of "newest first" paging: now, later than every item's timestamp. */
	public static long getLatestTimestamp() {
		return System.currentTimeMillis();
	}

	public static long currentTimeMillis() {
		return System.currentTimeMillis();
	}
}
