/*
 * Pairs a CommonInHead head with a body of three strings, hint, text_content and image; main
 * prints a fastjson sample tagged "1203".
 */
package com.tc.jf.json;

import com.alibaba.fastjson.JSON;
import com.tc.jf.util.DeviceUtil;

public class InPara1203 {
	public CommonInHead head;
	public InBody1203 body;

	public InPara1203() {
		super();
	}

	public InPara1203(CommonInHead head, InBody1203 body) {
		super();
		this.head = head;
		this.body = body;
	}

	public static class InBody1203 {
		public String hint;
		public String text_content;
		public String image;

		public InBody1203() {
			super();
		}

		public InBody1203(String hint, String text_content, String image) {
			super();
			this.hint = hint;
			this.text_content = text_content;
			this.image = image;
		}
	}

	public static void main(String[] args) {
		CommonInHead head = new CommonInHead("1203", "1", DeviceUtil.getOs(), "1.0.0");
		// The body is built empty, so all three strings are null and are left out of the default
		// fastjson output.
		InPara1203.InBody1203 body = new InPara1203.InBody1203();
		InPara1203 in = new InPara1203(head, body);
		System.out.println(JSON.toJSONString(in));
	}
}
