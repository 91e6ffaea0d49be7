/*
 * Pairs the shared CommonInHead with a body that holds one nullable Integer cursor. The fields are
 * public and can be set directly or through the constructors.
 */
package com.tc.jf.json;

/**
 * 评论数
 */
public class InPara1218 {
    public CommonInHead head;
    public InBody1218 body;

    public InPara1218() {
    }

    public InPara1218(CommonInHead head, InBody1218 body) {
        this.head = head;
        this.body = body;
    }

    public static class InBody1218 {
        public Integer cursor;

        public InBody1218() {
        }

        public InBody1218(Integer cursor) {
            this.cursor = cursor;
        }
    }
}
