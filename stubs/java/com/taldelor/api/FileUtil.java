/* Stand-in for the chat SDK (its server can't be had): a client of the chat part of the backend
 * stand-in, with only the members this app calls, written from its callers. */
package com.taldelor.api;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtil {
	/** The file's bytes, or null when it can't be read. */
	public static byte[] getBytes(String path) {
		try {
			return Files.readAllBytes(new File(path).toPath());
		} catch (IOException e) {
			return null;
		}
	}
}
