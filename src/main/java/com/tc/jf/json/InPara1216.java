/*
 * Pairs a CommonInHead head with a body class that has no fields, so the head alone carries the
 * data.
 */
package com.tc.jf.json;

public class InPara1216 {
    public CommonInHead head;
    public InBody1216 body;

    public InPara1216() {
        super();
    }

    public InPara1216(CommonInHead head, InBody1216 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1216 {

        public InBody1216() {
            super();
        }

    }
}
