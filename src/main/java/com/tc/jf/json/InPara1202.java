/*
 * Pairs a CommonInHead head with a one-field body, Integer bid, the same shape as InPara1201's
 * body; main prints a sample tagged "1202".
 */
package com.tc.jf.json;

import com.alibaba.fastjson.JSON;
import com.tc.jf.util.DeviceUtil;

public class InPara1202 {
    public CommonInHead head;
    public InBody1202 body;

    public InPara1202() {
        super();
    }

    public InPara1202(CommonInHead head, InBody1202 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1202 {
	public Integer bid;

	public InBody1202() {
            super();
        }
	
	public InBody1202(Integer bid) {
            super();
            this.bid = bid;
	}
    }

    public static void main(String[] args) {
        CommonInHead head = new CommonInHead("1202", "1", DeviceUtil.getOs(), "1.0.0");
        // bid is left null here, and fastjson drops null fields by default, so the printed body is
        // an empty object.
        InPara1202.InBody1202 body = new InPara1202.InBody1202();
        InPara1202 in = new InPara1202(head, body);
        System.out.println(JSON.toJSONString(in));
    }
}
