package com.tc.jf.json;

/** 轮播用1111 */
public class OutPara1199
{
    /**
     * Only the implicit no-arg constructor exists, so fields are set directly.
     */
    public OutBody1199 body;

    public CommonOutHead head;

    //轮播
    public static class OutBody1199
    {
        public Integer nid;

        public String author;

        public String title;

        /**
         * An array of URLs, the same shape as in OutPara1111.OutBody1111.
         */
        public String[] video_url;

    }
}
