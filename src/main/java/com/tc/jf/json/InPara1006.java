/*
 * Pairs a CommonInHead head with a body class that has no fields, so only the head carries data.
 */
package com.tc.jf.json;

public class InPara1006 {
    public CommonInHead head;
    public InBody1006 body;

    public InPara1006() {
        super();
    }

    public InPara1006(CommonInHead head, InBody1006 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1006 {

	public InBody1006() {
		super();
	}

    }

}
