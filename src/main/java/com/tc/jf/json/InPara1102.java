/*
 * Pairs a CommonInHead head with a body of an Integer nid, a content string and a tag string.
 */
package com.tc.jf.json;

public class InPara1102 {
    public CommonInHead head;
    public InBody1102 body;

    public InPara1102() {
        super();
    }

    public InPara1102(CommonInHead head, InBody1102 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1102 {
	public Integer nid;
        public String content;
	public String tag;

	public InBody1102() {
	    super();
	}

	/**
	 * Takes nid, content and tag in that order; nid may be null.
	 */
	public InBody1102(Integer nid, String content, String tag) {
	    super();
	    this.nid = nid;
	    this.content = content;
	    this.tag = tag;
	}

    }

}
