/*
 * Same fields and accessors as OutPara1108sub, except that videoUrl is a single String rather than
 * an array, so the two types cannot be swapped for one another.
 */
package com.tc.jf.json;

public class OutPara1108subs
{
    public Integer nid;

    public String imageUrl;

    public String videoName;

    public String videoUrl;


    public String getImageUrl()
    {
        return imageUrl;
    }


    public Integer getNid()
    {
        return nid;
    }


    public String getVideoName()
    {
        return videoName;
    }


    public String getVideoUrl()
    {
        return videoUrl;
    }


    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }




    public void setNid(Integer nid)
    {
        this.nid = nid;
    }


    public void setVideoName(String videoName)
    {
        this.videoName = videoName;
    }



    /**
     * Stores the reference as given; null is kept as null.
     */
    public void setVideoUrl(String videoUrl)
    {
        this.videoUrl = videoUrl;
    }


}
