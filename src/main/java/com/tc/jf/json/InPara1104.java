/*
 * Pairs a CommonInHead head with a body holding a single Integer nid, which stays null when the
 * no-argument constructor is used.
 */
package com.tc.jf.json;

public class InPara1104 {
    public CommonInHead head;
    public InBody1104 body;

    public InPara1104() {
        super();
    }

    public InPara1104(CommonInHead head, InBody1104 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1104 {
	public Integer nid;

	public InBody1104() {
		super();
	}

	public InBody1104(Integer nid) {
	    super();
	    this.nid = nid;
	}

    }

}
