/*
 * Pairs a CommonInHead head with a body class that declares no fields, so the head is the only
 * data carried.
 */
package com.tc.jf.json;

public class InPara1108 {
    public CommonInHead head;
    public InBody1108 body;

    public InPara1108() {
        super();
    }

    public InPara1108(CommonInHead head, InBody1108 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1108 {

	public InBody1108() {
		super();
	}

    }

}
