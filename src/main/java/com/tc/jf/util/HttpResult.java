package com.tc.jf.util;

/**
 * The text of a backend reply. Callers read it as body or as content; both hold the same text.
 */
public class HttpResult {
	public final String body;
	public final String content;

	public HttpResult(String text) {
		this.body = text;
		this.content = text;
	}
}
