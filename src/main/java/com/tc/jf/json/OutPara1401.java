package com.tc.jf.json;

/** 退出登录 */
public class OutPara1401
{
    /**
     * The body has no fields, so all content sits in head.
     */
    public OutPara1401$OutBody1401 body;

    public CommonOutHead head;
}
