package com.tc.jf.json;

public class OutPara1301$OutBody1301
{
    /**
     * This is null until assigned, and an empty array differs from null.
     */
    public OutPara1301Item[] posts;//[{OutPara1301Item},...]
}
