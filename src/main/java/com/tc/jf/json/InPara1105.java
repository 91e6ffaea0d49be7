/*
 * Pairs a CommonInHead head with a paging body of page and pageSize.
 */
package com.tc.jf.json;

public class InPara1105 {
    public CommonInHead head;
    public InBody1105 body;

    public InPara1105() {
        super();
    }

    public InPara1105(CommonInHead head, InBody1105 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1105 {
	/**
	 * Primitive ints, so unset values read 0 rather than null; nothing here checks their range.
	 */
	public int page;
	public int pageSize;

	public InBody1105() {
		super();
	}

	public InBody1105(int page, int pageSize) {
	    super();
	    this.page = page;
	    this.pageSize = pageSize;
	}

    }

}
