/*
 * Entry holding an id, an image, a name and an array of URLs. Its fields are public and also
 * reachable through getters and setters, which neither copy nor check values.
 */
package com.tc.jf.json;

public class OutPara1108sub
{
    public Integer nid;

    public String imageUrl;

    public String videoName;

    public String[] videoUrl;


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


    /**
     * Returns the stored array itself, so a caller that edits it changes this entry.
     */
    public String[] getVideoUrl()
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



    public void setVideoUrl(String[] videoUrl)
    {
        this.videoUrl = videoUrl;
    }


}
