package com.tc.jf.json;

/** 删除气泡 */
public class OutPara1219
{
    public CommonOutHead head;

    /**
     * The body has no fields, so any content is in head.
     */
    public OutPara1219$OutBody1219 body;

    public OutPara1219()
    {
    }

    public OutPara1219(CommonOutHead head, OutPara1219$OutBody1219 body)
    {
        this.head = head;
        this.body = body;
    }

}
