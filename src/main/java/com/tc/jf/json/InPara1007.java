/*
 * Pairs a CommonInHead head with a phone-and-password body, the same shape as InPara1001's body
 * but its own type; main prints a sample with command "1007".
 */
package com.tc.jf.json;

import com.alibaba.fastjson.JSON;
import com.tc.jf.util.DeviceUtil;

public class InPara1007 {
    public CommonInHead head;
    public InBody1007 body;

    public InPara1007() {
        super();
    }

    public InPara1007(CommonInHead head, InBody1007 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1007 {
        public String phone;
        public String password;

        public InBody1007() {
            super();
        }

        public InBody1007(String phone, String password) {
            super();
            this.phone = phone;
            this.password = password;
        }
    }

    /**
     * The output differs from the InPara1001 sample only in the cmd value, since both bodies use
     * the same strings.
     */
    public static void main(String[] args) {
        CommonInHead head = new CommonInHead("1007", "1", DeviceUtil.getOs(), "1.0.0");
        InPara1007.InBody1007 body = new InPara1007.InBody1007("13300001111", "11");
        InPara1007 in = new InPara1007(head, body);
        System.out.println(JSON.toJSONString(in));
    }
}
