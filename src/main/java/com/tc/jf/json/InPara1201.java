/*
 * Pairs a CommonInHead head with a body of one Integer bid; main prints a fastjson sample tagged
 * "1201".
 */
package com.tc.jf.json;

import com.alibaba.fastjson.JSON;
import com.tc.jf.util.DeviceUtil;

public class InPara1201 {
    public CommonInHead head;
    public InBody1201 body;

    public InPara1201() {
        super();
    }

    public InPara1201(CommonInHead head, InBody1201 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1201 {
	public Integer bid;

        public InBody1201() {
            super();
        }
	
	public InBody1201(Integer bid) {
            super();
            this.bid = bid;
	}
    }

    public static void main(String[] args) {
        CommonInHead head = new CommonInHead("1201", "1", DeviceUtil.getOs(), "1.0.0");
        // Uses the no-argument constructor, so bid stays null; fastjson leaves null fields out by
        // default, so body prints as {}.
        InPara1201.InBody1201 body = new InPara1201.InBody1201();
        InPara1201 in = new InPara1201(head, body);
        System.out.println(JSON.toJSONString(in));
    }
}
