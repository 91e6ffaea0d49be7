package com.tc.jf.json;

/** A user's label, as 1433, 1434 and 1435 return it. */
public class OutPara143xUserLabelItem
{
    public int lid;
    public String label_content;

    public OutPara143xUserLabelItem()
    {
    }
}
