package com.tc.jf.json;

public class OutPara1204$OutBody1204
{
    /**
     * Same fields as OutPara1202Item, but with no constructor.
     */
    public Integer bcid;

    public String comment_content;

    public Long comment_create_timestamp;

    public Integer like_count;

    public Integer uid;
}
