package com.tc.jf.json;

/** 创建动态评论 */
public class OutPara1304
{
    /**
     * No constructor is declared, so both fields start null.
     */
    public OutPara1304$OutBody1304 body;

    public CommonOutHead head;
}
