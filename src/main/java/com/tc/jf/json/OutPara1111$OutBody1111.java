package com.tc.jf.json;

//轮播
public class OutPara1111$OutBody1111
{
    /**
     * Same fields as OutPara1199$OutBody1199; keep the two in step.
     */
    public Integer nid;

    public String author;

    public String title;

    public String[] video_url;

}
