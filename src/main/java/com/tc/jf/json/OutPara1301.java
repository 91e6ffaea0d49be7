package com.tc.jf.json;

/** 获取最新发布的动态 */
public class OutPara1301
{
    /**
     * Fields only, and the implicit constructor leaves both null.
     */
    public OutPara1301$OutBody1301 body;

    public CommonOutHead head;
}
