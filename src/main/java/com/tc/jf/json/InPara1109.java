/*
 * Pairs a CommonInHead head with a body of a title string plus page and page_size ints.
 */
package com.tc.jf.json;

public class InPara1109 {
    public CommonInHead head;
    public InBody1109 body;

    public InPara1109() {
        super();
    }

    public InPara1109(CommonInHead head, InBody1109 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1109 {
	public String title;
        /**
         * Uses page_size where InPara1105 and InPara1110 use pageSize, so the JSON keys differ
         * between these bodies.
         */
        public int page;
        public int page_size;

	public InBody1109() {
		super();
	}

	public InBody1109(String title, int page, int page_size) {
            super();
            this.title = title;
            this.page = page;
            this.page_size = page_size;
	}

    }

}
