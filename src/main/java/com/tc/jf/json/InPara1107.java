/*
 * Pairs a CommonInHead head with a body of one Integer nid; the no-argument body constructor
 * leaves nid null.
 */
package com.tc.jf.json;

public class InPara1107 {
    public CommonInHead head;
    public InBody1107 body;

    public InPara1107() {
        super();
    }

    public InPara1107(CommonInHead head, InBody1107 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1107 {
	public Integer nid;

	public InBody1107() {
		super();
	}

	public InBody1107(Integer nid) {
            super();
            this.nid = nid;
	}

    }

}
