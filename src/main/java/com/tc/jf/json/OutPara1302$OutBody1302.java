package com.tc.jf.json;

public class OutPara1302$OutBody1302
{
    /**
     * Elements carry pcid, where the bubble comment items carry bcid.
     */
    public OutPara1302Item[] post_comments;
}
