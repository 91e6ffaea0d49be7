package com.tc.jf.util;

/**
 * The text of a backend reply.
 */
public class HttpResult {
	public final String content;

	public HttpResult(String text) {
		this.content = text;
	}
}
