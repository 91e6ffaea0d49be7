package com.tc.jf.json;

/** 添加用户标签 */
public class OutPara1433
{
    public CommonOutHead head;

    public OutPara1433$OutBody1433 body;

    public OutPara1433()
    {
    }
}
