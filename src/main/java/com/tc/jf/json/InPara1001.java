/*
 * Pairs a CommonInHead head with a body of phone and password strings; main builds a sample with
 * command "1001" and prints it as JSON through fastjson.
 */
package com.tc.jf.json;

import com.alibaba.fastjson.JSON;
import com.tc.jf.util.DeviceUtil;

public class InPara1001 {
    public CommonInHead head;
    public InBody1001 body;

    public InPara1001() {
        super();
    }

    public InPara1001(CommonInHead head, InBody1001 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1001 {
        public String phone;
        public String password;

        public InBody1001() {
            super();
        }

        public InBody1001(String phone, String password) {
            super();
            this.phone = phone;
            this.password = password;
        }
    }

    /**
     * Prints a sample with timestamp "1", the OS from DeviceUtil and version "1.0.0"; fastjson
     * writes the public fields head and body as nested objects.
     */
    public static void main(String[] args) {
        CommonInHead head = new CommonInHead("1001", "1", DeviceUtil.getOs(), "1.0.0");
        InPara1001.InBody1001 body = new InPara1001.InBody1001("13300001111", "11");
        InPara1001 in = new InPara1001(head, body);
        System.out.println(JSON.toJSONString(in));
    }
}
