package com.tc.jf.json;

/**
 * 获取点赞数和当前点个人是否点赞
 */

public class OutPara1114$OutBody1114 {
    /**
     * These are primitives, so an unset instance reads 0 likes and false, never null.
     */
    public int videoLikeCount;
    public boolean isMyLike;

    public OutPara1114$OutBody1114() {
    }

    public OutPara1114$OutBody1114(int videoLikeCount, boolean isMyLike) {
        this.videoLikeCount=videoLikeCount;
        this.isMyLike=isMyLike;

    }
}
