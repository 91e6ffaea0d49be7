package com.tc.jf.json;

public class OutPara1434$OutBody1434
{
    /** All of the user's labels. */
    public OutPara143xUserLabelItem[] items;

    public OutPara1434$OutBody1434()
    {
    }
}
