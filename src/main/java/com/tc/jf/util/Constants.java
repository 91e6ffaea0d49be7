/*
 * App-wide values: loader and paging settings plus download folders under external storage.
 */
package com.tc.jf.util;

import android.os.Environment;

import java.io.File;

public class Constants {
	public static final Integer threadCount=4;
	public static final Integer qualityLevels[]={75,63,50,38};
	public static final Integer pageSize=20;
	public static final Integer maxImageSize=400;
	/**
	 * Both paths are computed once at class load; the video path ends with a separator and the APK
	 * path does not, so callers must add one before a file name.
	 */
	public static final String  videoDownloadDir = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"YoungKe"+File.separator+"VideoDownload"+File.separator;
	public static final String apkDownloadDir=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"YoungKe"+File.separator+"ApkDownload";
}
