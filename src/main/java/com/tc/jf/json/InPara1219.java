/*
 * Has the same shape as the 1217 request: the common head plus a body with one nullable Integer
 * bubbleId, set directly or through the constructors.
 */
package com.tc.jf.json;

/**
 * 气泡评论数
 */
public class InPara1219 {
    public CommonInHead head;
    public InBody1219 body;

    public InPara1219() {
    }

    public InPara1219(CommonInHead head, InBody1219 body) {
        this.head = head;
        this.body = body;
    }

    public static class InBody1219 {
        public Integer bubbleId;

        public InBody1219() {
        }

        public InBody1219(Integer bubbleId) {
            this.bubbleId = bubbleId;
        }
    }
}
