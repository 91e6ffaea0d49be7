package com.tc.jf.json;

/** 获取气泡评论 */
public class OutPara1202
{
    /**
     * Fields only, so set head and body directly after new.
     */
    public OutPara1202$OutBody1202 body;

    public CommonOutHead head;
}
