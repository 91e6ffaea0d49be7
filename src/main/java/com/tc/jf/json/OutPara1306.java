package com.tc.jf.json;

/** 点赞动态评论 */
public class OutPara1306
{
    /**
     * Same shape as OutPara1305, and both bodies hold only new_like_count.
     */
    public OutPara1306$OutBody1306 body;

    public CommonOutHead head;

}
