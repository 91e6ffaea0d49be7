package com.tc.jf.json;

/** 获取动态评论 */
public class OutPara1302
{
    /**
     * No constructors, so the implicit one leaves body and head null.
     */
    public OutPara1302$OutBody1302 body;

    public CommonOutHead head;

}
