package com.tc.jf.json;

/** 轮播用1199 */
public class OutPara1111
{
    /**
     * No constructors are declared, so only the implicit no-arg one exists.
     */
    public OutBody1111 body;

    public CommonOutHead head;

    //轮播
    public static class OutBody1111
    {
        /**
         * Same fields as OutPara1199.OutBody1199; keep the two in step.
         */
        public Integer nid;

        public String author;

        public String title;

        public String[] video_url;

    }
}
