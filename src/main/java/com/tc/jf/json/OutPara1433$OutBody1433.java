package com.tc.jf.json;

public class OutPara1433$OutBody1433
{
    /** All of the user's labels. */
    public OutPara143xUserLabelItem[] items;

    public OutPara1433$OutBody1433()
    {
    }
}
