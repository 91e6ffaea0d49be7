package com.tc.jf.json;

/** 专辑订阅
 *  取消专辑详情
 *  */
public class OutPara1109
{
    public CommonOutHead head;

    public OutPara1109$Outbody1109 body;

    public OutPara1109()
    {
    }

    /**
     * Stores head and body as given, with no null checks.
     */
    public OutPara1109(CommonOutHead head, OutPara1109$Outbody1109 body)
    {
        this.head = head;
        this.body = body;
    }

}
