package com.tc.jf.json;

public class OutPara1406$OutBody1406
{
    /**
     * This is null until assigned, and nothing here limits its length.
     */
    public String sign;
}
