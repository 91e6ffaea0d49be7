package com.tc.jf.json;

public class OutPara1112$OutBody1112 {

    public Integer nid;
    public String author;
    public String title;
    public String[] video_url;

    public OutPara1112$OutBody1112() {
    }

    /**
     * Argument order is nid, author, title, videoUrl, and videoUrl fills the field video_url.
     */
    public OutPara1112$OutBody1112(Integer nid, String author, String title, String[] videoUrl) {

        this.nid=nid;
        this.title=title;
        this.author=author;
        this.video_url=videoUrl;
    }
}
