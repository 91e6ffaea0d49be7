package com.tc.jf.json;

/** 获取昵称列表 */
public class OutPara1308
{
    public CommonOutHead head;

    public OutPara1308$OutBody1308 body;

    public OutPara1308()
    {
    }

    /**
     * Stores head and body as passed, unchecked.
     */
    public OutPara1308(CommonOutHead head, OutPara1308$OutBody1308 body)
    {
        this.head = head;
        this.body = body;
    }

}
