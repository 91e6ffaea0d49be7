/*
 * Pairs a CommonInHead head with a body of one url string, set directly or through the
 * one-argument constructor.
 */
package com.tc.jf.json;

public class InPara1112 {
    public CommonInHead head;
    public InBody1112 body;

    public InPara1112() {
        super();
    }

    public InPara1112(CommonInHead head, InBody1112 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1112 {
        /**
         * Stored as given; nothing here checks its form.
         */
        public String url;

        public InBody1112() {
            super();
        }

        public InBody1112(String url) {
            super();
            this.url = url;
        }
    }
}
