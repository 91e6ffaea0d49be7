/*
 * Pairs the shared CommonInHead with a body that carries one nullable Integer bubbleId. The fields
 * are public and can be set directly or through the constructors.
 */
package com.tc.jf.json;

/**
 * 评论列表
 */
public class InPara1217 {
    public CommonInHead head;
    public InBody1217 body;

    public InPara1217() {
    }

    public InPara1217(CommonInHead head, InBody1217 body) {
        this.head = head;
        this.body = body;
    }

    public static class InBody1217 {
        public Integer bubbleId;

        public InBody1217() {
        }

        public InBody1217(Integer bubbleId) {
            this.bubbleId = bubbleId;
        }
    }
}
