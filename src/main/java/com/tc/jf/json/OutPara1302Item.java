/*
 * Comment entry shaped like OutPara1202Item but keyed by pcid instead of bcid. All fields are
 * boxed, and the constructor assigns them in declaration order.
 */
package com.tc.jf.json;

public class OutPara1302Item
{
    public Integer uid;

    public String comment_content;

    public Long comment_create_timestamp;

    public Integer like_count;

    public Integer pcid;

    public OutPara1302Item()
    {
    }

    public OutPara1302Item(Integer uid, String comment_content,
            Long comment_create_timestamp, Integer like_count, Integer pcid)
    {
        this.uid = uid;
        this.comment_content = comment_content;
        this.comment_create_timestamp = comment_create_timestamp;
        this.like_count = like_count;
        this.pcid = pcid;
    }

}
