package com.tc.jf.json;

public class OutPara1218$FavoriteH5
{
    public Integer bubbleId;
    public String bubbleImageUri;
    /**
     * Long, so the timestamp may be null; its unit is not fixed here.
     */
    public Long timeStamp;
    public String title;

}
