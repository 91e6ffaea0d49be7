package com.tc.jf.json;

public class OutPara1108$OutBody1108
{
    /**
     * Each item groups its own subs array under a column name.
     */
    public OutPara1108Item[] item;

    public OutPara1108$OutBody1108()
    {
    }

    public OutPara1108$OutBody1108(OutPara1108Item[] item)
    {
        this.item = item;
    }

}
