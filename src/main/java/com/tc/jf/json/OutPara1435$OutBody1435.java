package com.tc.jf.json;

public class OutPara1435$OutBody1435
{
    /** All of the user's labels. */
    public OutPara143xUserLabelItem[] items;

    public OutPara1435$OutBody1435()
    {
    }
}
