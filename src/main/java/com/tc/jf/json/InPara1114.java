/*
 * Pairs a CommonInHead head with a body of one primitive int nid, which reads 0 when unset, unlike
 * the Integer nid in InPara1104.
 */
package com.tc.jf.json;

public class InPara1114 {
    public CommonInHead head;
    public InBody1114 body;

    public InPara1114() {
        super();
    }

    public InPara1114(CommonInHead head, InBody1114 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1114 {
        public int nid;

        public InBody1114() {
            super();
        }

        public InBody1114(int nid) {
            super();
            this.nid = nid;
        }
    }
}
