package com.tc.jf.json;

public class OutPara1620$OutBody1620
{
    public OutPara1108sub[] subs;

    public OutPara1620$OutBody1620()
    {
    }
}
