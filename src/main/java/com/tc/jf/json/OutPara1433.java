/*
 * Reply to 1433, adding a user label: the common head and a body holding label items.
 */
package com.tc.jf.json;

/** 添加用户标签 */
public class OutPara1433
{
    public CommonOutHead head;

    public OutBody1433 body;

    public OutPara1433()
    {
    }

    public static class OutBody1433
    {
        /** All of the user's labels. */
        public OutPara143xUserLabelItem[] items;

        public OutBody1433()
        {
        }
    }
}
