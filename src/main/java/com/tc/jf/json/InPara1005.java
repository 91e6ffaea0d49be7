/*
 * Pairs a CommonInHead head with a body holding one Integer version.
 */
package com.tc.jf.json;

public class InPara1005 {
    public CommonInHead head;
    public InBody1005 body;

    public InPara1005() {
        super();
    }

    public InPara1005(CommonInHead head, InBody1005 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1005 {
	/**
	 * Boxed, so an absent value stays null rather than 0.
	 */
	public Integer version;

	public InBody1005() {
		super();
	}

	public InBody1005(Integer version) {
	    super();
	    this.version = version;
	}

    }

}
