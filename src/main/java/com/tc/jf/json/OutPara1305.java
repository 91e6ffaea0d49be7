package com.tc.jf.json;

/** 点赞动态评论 */
public class OutPara1305
{
    /**
     * No constructor, so body and head start null.
     */
    public OutPara1305$OutBody1305 body;

    public CommonOutHead head;

}
