/*
 * Response holder whose body carries a single OutPara1108sub rather than an array, so an absent
 * entry shows as a null sub field.
 */
package com.tc.jf.json;

/**
 * 音频专辑去广告
 */

public class OutPara1113 {
    public CommonOutHead head;
    public OutBody1113 body;

    public OutPara1113() {
    }

    public OutPara1113(CommonOutHead head, OutBody1113 body) {
        this.head = head;
        this.body = body;
    }

    public static class OutBody1113 {

        public OutPara1108sub sub;

        public OutBody1113() {
        }

        public OutBody1113(OutPara1108sub sub) {

            this.sub=sub;
        }
    }
}
