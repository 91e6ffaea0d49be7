/*
 * Pairs a CommonInHead head with a body holding only a phone string; main prints a fastjson sample
 * with command "1003".
 */
package com.tc.jf.json;

import com.alibaba.fastjson.JSON;
import com.tc.jf.util.DeviceUtil;

public class InPara1003 {
    public CommonInHead head;
    public InBody1003 body;

    public InPara1003() {
        super();
    }

    public InPara1003(CommonInHead head, InBody1003 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1003 {
        public String phone;

        public InBody1003() {
            super();
        }

        public InBody1003(String phone) {
            super();
            this.phone = phone;
        }
    }

    /**
     * Builds the head, then the body, then wraps both; the printed JSON nests phone under body
     * beside the head object.
     */
    public static void main(String[] args) {
        CommonInHead head = new CommonInHead("1003", "1", DeviceUtil.getOs(), "1.0.0");
        InPara1003.InBody1003 body = new InPara1003.InBody1003("13300001111");
        InPara1003 in = new InPara1003(head, body);
        System.out.println(JSON.toJSONString(in));
    }

}
