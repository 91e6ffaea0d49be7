/*
 * Request that pairs the common head with a body holding one nullable Integer nid, which is noted
 * as required. The fields are public, and the constructors are optional.
 */
package com.tc.jf.json;

/**
 *删除帖子
 */
public class InPara1413 {
    public CommonInHead head;
    public InBody1413 body;

    public InPara1413() {
    }

    public InPara1413(CommonInHead head, InBody1413 body) {
        this.head = head;
        this.body = body;
    }

    public static class InBody1413 {
//        "nid":11,帖子的id,int（必填）
        public Integer nid;

        public InBody1413() {
        }

        public InBody1413(Integer nid) {
            this.nid = nid;
        }
    }
}
