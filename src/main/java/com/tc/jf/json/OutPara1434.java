/*
 * Reply to 1434, fetching user labels: the common head and a body holding label items.
 */
package com.tc.jf.json;

/** 获取用户标签 */
public class OutPara1434
{
    public CommonOutHead head;

    public OutBody1434 body;

    public OutPara1434()
    {
    }

    public static class OutBody1434
    {
        /** All of the user's labels. */
        public OutPara143xUserLabelItem[] items;

        public OutBody1434()
        {
        }
    }
}
