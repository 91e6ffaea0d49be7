/*
 * Response holder whose body carries a count and a flag as primitives. A body built with the
 * no-argument constructor therefore reports 0 and false rather than null.
 */
package com.tc.jf.json;

/**
 * 获取点赞数和当前点个人是否点赞
 */

public class OutPara1114 {

    public CommonOutHead head;
    public OutBody1114 body;

    public OutPara1114() {
    }

    public OutPara1114(CommonOutHead head, OutBody1114 body) {
        this.head = head;
        this.body = body;
    }

    /**
     * 获取点赞数和当前点个人是否点赞
     */

    public static class OutBody1114 {
        public int videoLikeCount;
        public boolean isMyLike;

        public OutBody1114() {
        }

        public OutBody1114(int videoLikeCount, boolean isMyLike) {
            this.videoLikeCount=videoLikeCount;
            this.isMyLike=isMyLike;

        }
    }
}
