/*
 * One comment entry: author id, text, timestamp, like count and bcid. All fields are boxed, so
 * each may be null, and the full constructor assigns them in declaration order.
 */
package com.tc.jf.json;

public class OutPara1202Item
{
    public Integer uid;

    public String comment_content;

    public Long comment_create_timestamp;

    public Integer like_count;

    public Integer bcid;

    public OutPara1202Item()
    {
    }

    public OutPara1202Item(Integer uid, String comment_content,
            Long comment_create_timestamp, Integer like_count, Integer bcid)
    {
        this.uid = uid;
        this.comment_content = comment_content;
        this.comment_create_timestamp = comment_create_timestamp;
        this.like_count = like_count;
        this.bcid = bcid;
    }

}
