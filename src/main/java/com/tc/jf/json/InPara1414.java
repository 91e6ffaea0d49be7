/*
 * Request that pairs the common head with a body holding a primitive int nid.
 */
package com.tc.jf.json;

/**
 * 收藏
 */
public class InPara1414 {
    public CommonInHead head;
    public InBody1414 body;

    /**
     * Unlike most request classes here, the outer class has only this two-argument constructor.
     */
    public InPara1414(CommonInHead head, InBody1414 body) {
        this.head = head;
        this.body = body;
    }

    public static class InBody1414 {
//          "nid":11  int
        public int nid;

        public InBody1414() {
        }

        public InBody1414(int nid) {
            this.nid = nid;
        }
    }
}
