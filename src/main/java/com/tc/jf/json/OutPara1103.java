package com.tc.jf.json;

public class OutPara1103
{
    public CommonOutHead head;

    public OutPara1103$OutBody1103 body;

    public OutPara1103()
    {
    }

    /**
     * Keeps both references as given, without checks; either may be null.
     */
    public OutPara1103(CommonOutHead head, OutPara1103$OutBody1103 body)
    {
        this.head = head;
        this.body = body;
    }

}
