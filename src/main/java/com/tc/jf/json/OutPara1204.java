/*
 * The body repeats the five OutPara1202Item fields, so a created comment comes back in the same
 * shape as listed ones.
 */
package com.tc.jf.json;

/** 创建气泡评论 */
public class OutPara1204
{
    public OutBody1204 body;

    public CommonOutHead head;

    public static class OutBody1204
    {
        public Integer bcid;

        public String comment_content;

        public Long comment_create_timestamp;

        public Integer like_count;

        public Integer uid;
    }
}
