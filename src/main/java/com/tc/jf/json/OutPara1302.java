/*
 * Response holder listing OutPara1302Item entries, assigned directly after default construction.
 */
package com.tc.jf.json;

/** 获取动态评论 */
public class OutPara1302
{
    public OutBody1302 body;

    public CommonOutHead head;

    public static class OutBody1302
    {
        public OutPara1302Item[] post_comments;
    }
}
