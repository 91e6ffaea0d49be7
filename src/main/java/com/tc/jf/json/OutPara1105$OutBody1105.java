package com.tc.jf.json;

public class OutPara1105$OutBody1105
{
    /**
     * Shares OutPara1108sub with 1108Item, 1109, 1110 and 1113, so changes reach all of them.
     */
    public OutPara1108sub[] subs;

    public OutPara1105$OutBody1105()
    {
    }

    public OutPara1105$OutBody1105(OutPara1108sub[] subs)
    {
        this.subs = subs;
    }

}
