package com.tc.jf.f3_quanzi;

/**
 * 音频时长格式化器
 */
public class VoiceDurationFormatter {
	/**
	 * 格式化语音时长，<br/>
	 * 不足1秒按1秒计<br/>
	 * 
	 * @param duration 时长（毫秒）
	 * @return 秒数加上"
	 */
	public static String formatDuration(int duration) {
		int durationInSeconds = duration / 1000;
		if (durationInSeconds <= 0) {
			durationInSeconds = 1;
		}
		return String.valueOf(durationInSeconds) + "\"";
	}
}
