/*
 * Pairs a CommonInHead head with a body of one url string, the same shape as InPara1112's body but
 * a separate type.
 */
package com.tc.jf.json;

public class InPara1113 {
    public CommonInHead head;
    public InBody1113 body;

    public InPara1113() {
        super();
    }

    public InPara1113(CommonInHead head, InBody1113 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1113 {
        public String url;

        public InBody1113() {
            super();
        }

        public InBody1113(String url) {
            super();
            this.url = url;
        }
    }
}
