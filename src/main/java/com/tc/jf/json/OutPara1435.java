package com.tc.jf.json;

/** 删除用户标签 */
public class OutPara1435
{
    public CommonOutHead head;

    public OutPara1435$OutBody1435 body;

    public OutPara1435()
    {
    }
}
