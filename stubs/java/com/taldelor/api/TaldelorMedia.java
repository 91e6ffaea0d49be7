/* Stand-in for the chat SDK (its server can't be had): a client of the chat part of the backend
 * stand-in, with only the members this app calls, written from its callers. */
package com.taldelor.api;

import java.io.Serializable;

/** A media file: its server url, its local path (path_ex: the full image), its length in ms. */
public class TaldelorMedia implements Serializable {
	public String url;
	String path;
	String path_ex;
	int duration;
	/** 1 while downloading. */
	int status;

	public String getUrl() {
		return url;
	}

	public String getPath() {
		return path;
	}

	public String getPath_ex() {
		return path_ex;
	}

	public void setPath_ex(String path_ex) {
		this.path_ex = path_ex;
	}

	public int getDuration() {
		return duration;
	}

	public int getStatus() {
		return status;
	}
}
