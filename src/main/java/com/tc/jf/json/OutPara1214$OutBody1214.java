package com.tc.jf.json;

public class OutPara1214$OutBody1214
{
    public OutBody1214Item[] bubbles;

    public OutPara1214$OutBody1214()
    {
    }

    /**
     * Keeps the caller's array reference rather than a copy.
     */
    public OutPara1214$OutBody1214(OutBody1214Item[] bubbles)
    {
        this.bubbles = bubbles;
    }

}
