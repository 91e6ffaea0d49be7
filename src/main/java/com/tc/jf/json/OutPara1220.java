package com.tc.jf.json;

public class OutPara1220
{
    /**
     * No constructors are declared, so assign body and head directly.
     */
    public OutPara1220$OutBody1220 body;

    public CommonOutHead head;
}
