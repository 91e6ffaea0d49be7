/*
 * The body holds a primitive count, so an unset value reads 0.
 */
package com.tc.jf.json;

/** 点赞动态评论 */
public class OutPara1305
{
    public OutBody1305 body;

    public CommonOutHead head;

    public static class OutBody1305
    {
        public int new_like_count;
    }
}
