/*
 * Maps one row of the xUtils database table named in @Table to a video card record: cover image
 * url, video name, video url, video nid and a prePlayTime value, each stored in the column named
 * by its @Column. Every field has a getter and a setter, and all fields except id are public, so
 * they can also be written directly.
 */
package com.tc.jf.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 修复ImageBug的临时数据类
 */
@Table(name = "FIxImageBugSub1108Bean")
public class FixImageBugSub1108Bean {

    /**
     * Only this field is private, so code reaches it only through getId and setId; a new object
     * holds 0 here.
     */
    @Column(column = "id")
    private int id;//本地主键id

    @Column(column = "imageUrl")
    public String imageUrl;//按钮封面

    @Column(column = "videoName")
    public String videoName;//按钮视频名称

    @Column(column = "videoUrl")
    public String videoUrl;//按钮视频url

    @Column(column = "nid")
    public Integer nid;//视频的nid

    /**
     * A primitive long, so unlike nid it can never be null and reads 0 until it is set.
     */
    @Column(column = "prePlayTime")
    public long prePlayTime;

    public FixImageBugSub1108Bean() {
    }

    /**
     * Fills every column except id, which stays 0 until setId is called.
     */
    public FixImageBugSub1108Bean(String imageUrl, String videoName, String videoUrl, Integer nid, long prePlayTime) {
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
