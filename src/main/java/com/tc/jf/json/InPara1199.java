/*
 * Pairs a CommonInHead head with a body holding one string, webEnumUrl; main prints a fastjson
 * sample with command "1199".
 */
package com.tc.jf.json;

import com.alibaba.fastjson.JSON;
import com.tc.jf.util.DeviceUtil;

public class InPara1199 {
	public CommonInHead head;
	public InBody1199 body;

	public InPara1199() {
		super();
	}

	public InPara1199(CommonInHead head, InBody1199 body) {
		super();
		this.head = head;
		this.body = body;
	}

	public static class InBody1199 {

		public String webEnumUrl;

		public InBody1199() {
			super();
		}

		/**
		 * The parameter is named url but fills webEnumUrl, so the JSON key is webEnumUrl.
		 */
		public InBody1199(String url) {
			super();
			this.webEnumUrl = url;
		}
	}

    /**
     * Builds head and body, then prints both nested under one JSON object.
     */
    public static void main(String[] args) {
        CommonInHead head = new CommonInHead("1199", "1", DeviceUtil.getOs(), "1.0.0");
        InPara1199.InBody1199 body = new InPara1199.InBody1199("http://video.example/xuanchuan/yuwen.mp4");
        InPara1199 in = new InPara1199(head, body);
        System.out.println(JSON.toJSONString(in));
    }
}
