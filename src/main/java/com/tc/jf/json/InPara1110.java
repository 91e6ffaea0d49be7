/*
 * Pairs a CommonInHead head with a body of a keys string plus page and pageSize ints.
 */
package com.tc.jf.json;

public class InPara1110 {
    public CommonInHead head;
    public InBody1110 body;

    public InPara1110() {
        super();
    }

    public InPara1110(CommonInHead head, InBody1110 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1110 {
	public String keys;
        /**
         * Ints default to 0 when unset, so a missing page reads as 0.
         */
        public int page;
        public int pageSize;

	public InBody1110() {
		super();
	}

	public InBody1110(String keys, int page, int pageSize) {
            super();
            this.keys = keys;
            this.page = page;
            this.pageSize = pageSize;
	}

    }

}
