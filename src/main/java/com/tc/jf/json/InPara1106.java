/*
 * Pairs a CommonInHead head with a body of one Integer nid, the same shape as InPara1107's body
 * but a separate type.
 */
package com.tc.jf.json;

public class InPara1106 {
    public CommonInHead head;
    public InBody1106 body;

    public InPara1106() {
        super();
    }

    public InPara1106(CommonInHead head, InBody1106 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1106 {
	public Integer nid;

	public InBody1106() {
		super();
	}

	public InBody1106(Integer nid) {
            super();
            this.nid = nid;
	}

    }

}
