/*
 * Reply to 1620, a category's videos: the body holds an array of 1108 sub-items.
 */
package com.tc.jf.json;

/** 分类下的视频 */
public class OutPara1620
{
    public CommonOutHead head;

    public OutBody1620 body;

    public OutPara1620()
    {
    }

    public static class OutBody1620
    {
        public OutPara1108sub[] subs;

        public OutBody1620()
        {
        }
    }
}
