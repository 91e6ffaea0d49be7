package com.tc.jf.json;

/** 创建气泡评论 */
public class OutPara1204
{
    /**
     * Fields are assigned directly, since there is no constructor.
     */
    public OutPara1204$OutBody1204 body;

    public CommonOutHead head;
}
