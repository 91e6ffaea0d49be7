/*
 * Thin static wrappers over SharedPreferences: each call opens the file anew and each write
 * commits synchronously, ignoring commit's boolean result. Presence checks rest on the sentinels,
 * so a stored -1 or "-1" cannot be told apart from a missing key.
 */
package com.tc.jf.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every setting lives in one private file, "Epist". Missing keys read as sentinels: -1 for getInt
 * and getLong, and the string "-1" for getString.
 */
public class PrefUtil {
	public static long getLong(Context context, String key) {
		SharedPreferences p = context.getSharedPreferences("Epist",
				Context.MODE_PRIVATE);
		return p.getLong(key, -1);
	}

	public static void putInt(Context context, String key, int value) {
		SharedPreferences p = context.getSharedPreferences("Epist",
				Context.MODE_PRIVATE);
		// commit() writes to disk before returning, so it blocks the calling thread.
		p.edit().putInt(key, value).commit();
	}

	public static void putLong(Context context, String key, long value) {
		SharedPreferences p = context.getSharedPreferences("Epist",
				Context.MODE_PRIVATE);
		p.edit().putLong(key, value).commit();
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences p = context.getSharedPreferences("Epist",
				Context.MODE_PRIVATE);
		p.edit().putString(key, value).commit();
	}
	
	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences p = context.getSharedPreferences("Epist",
				Context.MODE_PRIVATE);
		p.edit().putBoolean(key, value).commit();
	}

	public static String getString(Context context, String key) {
		SharedPreferences p = context.getSharedPreferences("Epist",
				Context.MODE_PRIVATE);
		return p.getString(key, "-1");
	}
	/**
	 * Unlike the other getters, the caller picks the default.
	 */
	public static boolean getBoolean(Context context, String key,boolean defaultValue) {
		SharedPreferences p = context.getSharedPreferences("Epist",
				Context.MODE_PRIVATE);
		return p.getBoolean(key, defaultValue);
	}

	public static int getInt(Context context, String key) {
		SharedPreferences p = context.getSharedPreferences("Epist",
				Context.MODE_PRIVATE);
		return p.getInt(key, -1);
	}

	/**
	 * A missing key reads as 60 here, while getInt would give -1 for the same key.
	 */
	public static int getIntOrSixty(Context context, String key) {
		SharedPreferences p = context.getSharedPreferences("Epist",
				Context.MODE_PRIVATE);
		return p.getInt(key, 60);
	}
	
	/**
	 * A missing key reads as 0.
	 */
	public static int getIntOrZero(Context context, String key) {
		SharedPreferences p = context.getSharedPreferences("Epist",
				Context.MODE_PRIVATE);
		return p.getInt(key, 0);
	}
	
	public static boolean getBooleanOrFalse(Context context, String key) {
		SharedPreferences p = context.getSharedPreferences("Epist",
				Context.MODE_PRIVATE);
		return p.getBoolean(key, false);
	}

	/**
	 * Writes the sentinel rather than removing the key, so hasString then reports false though the
	 * key still exists.
	 */
	public static void resetString(Context context, String key) {
		putString(context, key, "-1");
	}

	/**
	 * Writes -1 so hasInt reports false; afterwards getIntOrZero and getIntOrSixty return -1, not
	 * their defaults, because the key is present.
	 */
	public static void resetInt(Context context, String key) {
		putInt(context, key, -1);
	}

	public static boolean hasString(Context context, String key) {
		if (getString(context, key).equals("-1"))
			return false;
		else
			return true;
	}

	/**
	 * A value actually stored as -1 also reads as absent.
	 */
	public static boolean hasInt(Context context, String key) {
		if (getInt(context, key) == -1)
			return false;
		else
			return true;
	}
}
