package com.tc.jf.json;

public class OutPara1304$OutBody1304
{
    /**
     * Same fields as OutPara1302Item, but without a constructor.
     */
    public String comment_content;

    public Long comment_create_timestamp;

    public Integer like_count;

    public Integer pcid;

    public Integer uid;
}
