package com.tc.jf.json;

//轮播
public class OutPara1199$OutBody1199
{
    public Integer nid;

    public String author;

    public String title;

    /**
     * An array of URLs, the same shape as in OutPara1111$OutBody1111.
     */
    public String[] video_url;

}
