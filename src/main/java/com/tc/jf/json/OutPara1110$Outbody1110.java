package com.tc.jf.json;

public class OutPara1110$Outbody1110
{
    /**
     * Same element type as the 1105 and 1109 bodies.
     */
    public OutPara1108sub[] subs;

    public OutPara1110$Outbody1110()
    {
    }

    public OutPara1110$Outbody1110(OutPara1108sub[] subs)
    {
        this.subs = subs;
    }

}
