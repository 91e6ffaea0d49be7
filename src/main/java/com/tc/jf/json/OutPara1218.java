package com.tc.jf.json;

public class OutPara1218
{
    public CommonOutHead head;

    public OutPara1218$OutBody1218 body;

    public OutPara1218()
    {
    }

    /**
     * Stores head and body as passed; either may be null.
     */
    public OutPara1218(CommonOutHead head, OutPara1218$OutBody1218 body)
    {
        this.head = head;
        this.body = body;
    }

}
