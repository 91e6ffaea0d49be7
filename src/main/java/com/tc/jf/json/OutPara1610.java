package com.tc.jf.json;

/** 分类列表 */
public class OutPara1610
{
    public CommonOutHead head;

    public OutPara1610$OutBody1610 body;

    public OutPara1610()
    {
    }
}
