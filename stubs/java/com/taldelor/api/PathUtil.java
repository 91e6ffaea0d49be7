/* Stand-in for the chat SDK (its server can't be had): a client of the chat part of the backend
 * stand-in, with only the members this app calls, written from its callers. */
package com.taldelor.api;

import android.os.Environment;

import java.io.File;

public class PathUtil {
	/** The folder for the chat's files, ending with a separator. */
	public static String getAppFIlePath() {
		File dir = new File(Environment.getExternalStorageDirectory(), "YoungKe" + File.separator + "chat");
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}
}
