/*
 * Same shape as OutPara1305: one primitive count that defaults to 0.
 */
package com.tc.jf.json;

/** 点赞动态评论 */
public class OutPara1306
{
    public OutBody1306 body;

    public CommonOutHead head;

    public static class OutBody1306
    {
        public int new_like_count;
    }
}
