/*
 * Response holder whose body lists FavoriteH5 entries, each holding a bubble id, an image URI, a
 * timestamp and a title.
 */
package com.tc.jf.json;

public class OutPara1218
{
    public CommonOutHead head;

    public OutBody1218 body;

    public OutPara1218()
    {
    }

    public OutPara1218(CommonOutHead head, OutBody1218 body)
    {
        this.head = head;
        this.body = body;
    }

    /**
     * Has only the implicit no-argument constructor, so each field is filled in directly and stays
     * null otherwise.
     */
    public static class FavoriteH5
    {
        public Integer bubbleId;
        public String bubbleImageUri;
        public Long timeStamp;
        public String title;

    }

    public static class OutBody1218
    {
        public OutPara1218.FavoriteH5[] favoriteH5;


        public OutBody1218()
        {
        }

        public OutBody1218(OutPara1218.FavoriteH5[] favoriteH5)
        {
            this.favoriteH5 = favoriteH5;
        }

    }
}
