package com.tc.jf.json;

/** 获取用户标签 */
public class OutPara1434
{
    public CommonOutHead head;

    public OutPara1434$OutBody1434 body;

    public OutPara1434()
    {
    }
}
