/*
 * Reply to 1435, deleting a user label: the common head and a body holding label items.
 */
package com.tc.jf.json;

/** 删除用户标签 */
public class OutPara1435
{
    public CommonOutHead head;

    public OutBody1435 body;

    public OutPara1435()
    {
    }

    public static class OutBody1435
    {
        /** All of the user's labels. */
        public OutPara143xUserLabelItem[] items;

        public OutBody1435()
        {
        }
    }
}
