/*
 * Pairs a CommonInHead head with a body of one Integer typeId, which the no-argument constructor
 * leaves null.
 */
package com.tc.jf.json;

public class InPara1214 {
    public CommonInHead head;
    public InBody1214 body;

    public InPara1214() {
        super();
    }

    public InPara1214(CommonInHead head, InBody1214 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1214 {
	public Integer typeId;

        public InBody1214() {
            super();
        }
	
	public InBody1214(Integer typeId) {
            super();
            this.typeId = typeId;
	}
    }
}
