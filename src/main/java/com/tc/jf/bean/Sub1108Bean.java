/*
 * Maps one row of the xUtils table Sub1108Bean to a video card: cover image url, video name, video
 * url, video nid and a prePlayTime value, each bound to a column by @Column. Its fields, column
 * names, constructor and accessors match FixImageBugSub1108Bean field for field, so the same five
 * values build either class.
 */
package com.tc.jf.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 视频卡片的本地数据类
 */
@Table(name = "Sub1108Bean")
public class Sub1108Bean {

    /**
     * This is the only private field, so code must go through getId/setId; it stays 0 for objects
     * built by either constructor.
     */
    @Column(column = "id")
    private int id;//本地主键id

    @Column(column = "imageUrl")
    public String imageUrl;//按钮封面

    @Column(column = "videoName")
    public String videoName;//按钮视频名称

    @Column(column = "videoUrl")
    public String videoUrl;//按钮视频url

    /**
     * A boxed Integer, so a row may hold no nid and getNid can return null.
     */
    @Column(column = "nid")
    public Integer nid;//视频的nid

    /**
     * A primitive long: never null, and 0 until it is set.
     */
    @Column(column = "prePlayTime")
    public long prePlayTime;

    public Sub1108Bean() {
    }

    /**
     * Same parameter order as FixImageBugSub1108Bean's constructor, with id left unset.
     */
    public Sub1108Bean(String imageUrl, String videoName, String videoUrl, Integer nid, long prePlayTime) {
        this.imageUrl = imageUrl;
        this.videoName = videoName;
        this.videoUrl = videoUrl;
        this.nid = nid;
        this.prePlayTime = prePlayTime;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getNid() {
        return nid;
    }

    public long getPrePlayTime() {
        return prePlayTime;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNid(Integer nid) {
        this.nid = nid;
    }

    public void setPrePlayTime(long prePlayTime) {
        this.prePlayTime = prePlayTime;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
