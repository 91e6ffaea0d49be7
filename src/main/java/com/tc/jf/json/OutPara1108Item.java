/*
 * One group in the two-level list: a column label plus the OutPara1108sub entries under it.
 */
package com.tc.jf.json;

public class OutPara1108Item
{
    public String column;

    public OutPara1108sub[] subs;

    public OutPara1108Item()
    {
    }

    public OutPara1108Item(String column, OutPara1108sub[] subs)
    {
        this.column = column;
        this.subs = subs;
    }

}
