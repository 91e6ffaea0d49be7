package com.tc.jf.json;

public class OutPara1214
{
    public CommonOutHead head;

    public OutPara1214$OutBody1214 body;

    public OutPara1214()
    {
    }

    /**
     * Stores both references as passed, with no copies or checks.
     */
    public OutPara1214(CommonOutHead head, OutPara1214$OutBody1214 body)
    {
        this.head = head;
        this.body = body;
    }

}
