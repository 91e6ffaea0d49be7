/*
 * Pairs a CommonInHead head with a body of phone and verify_code, both strings; main prints a
 * fastjson sample tagged "1004".
 */
package com.tc.jf.json;

import com.alibaba.fastjson.JSON;
import com.tc.jf.util.DeviceUtil;

public class InPara1004 {
    public CommonInHead head;
    public InBody1004 body;

    public InPara1004() {
        super();
    }

    public InPara1004(CommonInHead head, InBody1004 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1004 {
        public String phone;
        /**
         * Kept as a String, so any leading zeros in a code survive.
         */
        public String verify_code;

        public InBody1004() {
            super();
        }

        public InBody1004(String phone, String verify_code) {
            super();
            this.phone = phone;
            this.verify_code = verify_code;
        }
    }

    /**
     * Prints head and body as one nested JSON object; the code is written as the string "999999",
     * not as a number.
     */
    public static void main(String[] args) {
        CommonInHead head = new CommonInHead("1004", "1", DeviceUtil.getOs(), "1.0.0");
        InPara1004.InBody1004 body = new InPara1004.InBody1004("13300002222", "999999");
        InPara1004 in = new InPara1004(head, body);
        System.out.println(JSON.toJSONString(in));
    }
}
