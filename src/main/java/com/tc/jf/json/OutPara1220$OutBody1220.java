package com.tc.jf.json;

public class OutPara1220$OutBody1220
{
    /**
     * The items use a primitive nid and timestamp, so unset values read 0.
     */
    public OutPara1220$OutPara1220Item[] items;
}
