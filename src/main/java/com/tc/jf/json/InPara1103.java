/*
 * Pairs a CommonInHead head with a body of two Integers, vcid and like_or_cancel.
 */
package com.tc.jf.json;

public class InPara1103 {
    public CommonInHead head;
    public InBody1103 body;

    public InPara1103() {
        super();
    }

    public InPara1103(CommonInHead head, InBody1103 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1103 {
        public Integer vcid;
	/**
	 * Boxed, so it may be null as well as any int value; nothing here checks its range.
	 */
	public Integer like_or_cancel; //点赞或者取消点赞

	public InBody1103() {
		super();
	}

	public InBody1103(Integer vcid, Integer like_or_cancel) {
	    super();
	    this.vcid = vcid;
	    this.like_or_cancel = like_or_cancel;
	}

    }

}
