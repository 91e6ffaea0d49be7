package com.tc.jf.json;

public class OutPara1202$OutBody1202
{
    /**
     * Each element carries its own bcid and uid.
     */
    public OutPara1202Item[] comments;
}
