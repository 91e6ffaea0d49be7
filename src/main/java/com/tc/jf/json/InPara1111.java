/*
 * Pairs a CommonInHead head with a one-field body, Integer qrid; main prints a fastjson sample
 * with command "1111" and qrid 1.
 */
package com.tc.jf.json;

import com.alibaba.fastjson.JSON;
import com.tc.jf.util.DeviceUtil;

public class InPara1111 {
    public CommonInHead head;
    public InBody1111 body;

    public InPara1111() {
        super();
    }

    public InPara1111(CommonInHead head, InBody1111 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1111 {
        /**
         * Boxed, so it is null until set.
         */
        public Integer qrid;

        public InBody1111() {
            super();
        }

        public InBody1111(Integer qrid) {
            super();
            this.qrid = qrid;
        }
    }

    /**
     * Uses the same body as the InPara1101 sample; only the cmd string in the head differs.
     */
    public static void main(String[] args) {
        CommonInHead head = new CommonInHead("1111", "1", DeviceUtil.getOs(), "1.0.0");
        InPara1111.InBody1111 body = new InPara1111.InBody1111(1);
        InPara1111 in = new InPara1111(head, body);
        System.out.println(JSON.toJSONString(in));
    }

}
