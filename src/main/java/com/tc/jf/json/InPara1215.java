/*
 * Pairs a CommonInHead head with a body holding one Integer id, which may be null since it is
 * boxed.
 */
package com.tc.jf.json;

public class InPara1215 {
    public CommonInHead head;
    public InBody1215 body;

    public InPara1215() {
        super();
    }

    public InPara1215(CommonInHead head, InBody1215 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1215 {
	public Integer id;

        public InBody1215() {
            super();
        }

        public InBody1215(Integer id) {
            super();
            this.id = id;
	}
    }
}
