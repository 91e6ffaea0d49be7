package com.tc.jf.json;

public class OutPara1109$Outbody1109
{
    public OutPara1108sub[] subs;

    public OutPara1109$Outbody1109()
    {
    }

    /**
     * Keeps the caller's array, so an empty array and null stay distinct.
     */
    public OutPara1109$Outbody1109(OutPara1108sub[] subs)
    {
        this.subs = subs;
    }

}
