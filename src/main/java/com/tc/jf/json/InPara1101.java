/*
 * Pairs a CommonInHead head with a body of one Integer qrid; main prints a fastjson sample with
 * command "1101" and qrid 1.
 */
package com.tc.jf.json;

import com.alibaba.fastjson.JSON;
import com.tc.jf.util.DeviceUtil;

public class InPara1101 {
    public CommonInHead head;
    public InBody1101 body;

    public InPara1101() {
        super();
    }

    public InPara1101(CommonInHead head, InBody1101 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1101 {
        /**
         * Boxed Integer: left unset it is null, where an int would read 0.
         */
        public Integer qrid;

        public InBody1101() {
            super();
        }

        public InBody1101(Integer qrid) {
            super();
            this.qrid = qrid;
        }
    }

    public static void main(String[] args) {
        CommonInHead head = new CommonInHead("1101", "1", DeviceUtil.getOs(), "1.0.0");
        // The int literal 1 is autoboxed to Integer for the constructor.
        InPara1101.InBody1101 body = new InPara1101.InBody1101(1);
        InPara1101 in = new InPara1101(head, body);
        System.out.println(JSON.toJSONString(in));
    }

}
