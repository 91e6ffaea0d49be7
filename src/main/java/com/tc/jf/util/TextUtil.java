/*
 * String helpers for display text and input checks.
 */
package com.tc.jf.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {
	/**
	 * Zero becomes an empty string so counters show nothing; other values, negatives included,
	 * print as digits.
	 */
	public static String toIntString(int sum) {
		if (sum == 0)
			return "";
		else
			return sum + "";
	}

	/**
	 * 格式化时间
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatRelativeTime(long time) {
		String result;
		// Example: a time 50 hours ago gives dayNum 2 and hourNum 50, so the 48 to 72 branch
		// returns the two-days text; exactly 24 or 48 hours fall through to HH:mm, and a future
		// time gives a negative difference that also shows HH:mm.
		long difference = System.currentTimeMillis() - time;
		// The L suffix makes the last product long, since 30 days in milliseconds, 2,592,000,000,
		// exceeds int range; the day and hour values fit in int.
		long month = 30*24*3600*1000L;
		long dayMillis = 3600 * 24 * 1000;
		long hourMillis = 3600 * 1000;
		if (difference / month > 0) {
			// Four or more whole 30-day months, that is 120 days or more, get the stronger
			// long-ago text.
			if (difference / month > 3L) {
				result = "很久很久了";
			} else {
				result = "很久了";
			}
		} else {
			long dayNum = difference / dayMillis;
			// Three to 29 days show as a day count.
			if (dayNum > 2) {
				result = dayNum + "天前";
			} else {
				long hourNum = difference / hourMillis;
				if (hourNum > 0) {
					if (hourNum > 48 && hourNum < 72) {
						result = "2天前";
					} else if (hourNum > 24 && hourNum < 48) {
						result = "1天前";
					} else {
						result = new SimpleDateFormat("HH:mm").format(new Date(
								time));
					}
				} else {
					result = new SimpleDateFormat("HH:mm").format(new Date(
							time));
				}
			}
		}
		return result;
	}
	
	/**
	 * Only space, tab, CR and LF count as blank; any other character, such as a non-breaking
	 * space, makes the string non-blank.
	 */
	public static boolean isBlank(String str){
		boolean result = false;
		if(str == null || "".equals(str)){
			return true;
		}
		for(int i = 0; i<str.length();i++){
			char c = str.charAt(i);
			if(c != ' ' && c != '\t' && c != '\r' && c != '\n'){
				return result;
			}
		}
		return true;
	}
	
	/**
	 * find() succeeds on a match anywhere in content, not only on the whole string; the pattern is
	 * compiled anew on each call.
	 */
	public static boolean  matchesPattern(String content,String pattren){
		Pattern p=Pattern.compile(pattren);
		Matcher m=p.matcher(content);
	    return m.find();
	}
}
