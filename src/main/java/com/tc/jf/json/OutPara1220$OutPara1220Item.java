package com.tc.jf.json;

public class OutPara1220$OutPara1220Item
{
    /**
     * Primitive int, unlike the Integer nid elsewhere, so it cannot be null.
     */
    public int nid;
    public String[] videourl;
    public long create_timestamp;
    public String title;
    public String image_url;
}
