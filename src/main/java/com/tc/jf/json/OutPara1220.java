/*
 * Response holder listing OutPara1220Item entries. Their id and timestamp are primitives, so unset
 * values read 0 rather than null.
 */
package com.tc.jf.json;

public class OutPara1220
{
    public OutBody1220 body;

    public CommonOutHead head;

    public static class OutBody1220
    {
        public OutPara1220Item[] items;
    }

    public static class OutPara1220Item
    {
        public int nid;
        public String[] videourl;
        public long create_timestamp;
        public String title;
        public String image_url;
    }
}
