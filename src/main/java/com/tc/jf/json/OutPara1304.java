/*
 * The body repeats the five OutPara1302Item fields, so a created comment comes back in the listed
 * shape.
 */
package com.tc.jf.json;

/** 创建动态评论 */
public class OutPara1304
{
    public OutBody1304 body;

    public CommonOutHead head;

    public static class OutBody1304
    {
        public String comment_content;

        public Long comment_create_timestamp;

        public Integer like_count;

        public Integer pcid;

        public Integer uid;
    }
}
