package com.tc.jf.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A bubble title of a theme, kept in the local cache (database youngke_db) until it is shown.
 */
@Table(name = "BubbleBean")
public class BubbleBean {

    /** Local primary key, given by the database on save. */
    @Column(column = "id")
    private int id;

    @Column(column = "type_id")
    private Integer type_id;

    @Column(column = "bubble_id")
    private Integer bubble_id;

    @Column(column = "title")
    private String title;

    public void setType_id(Integer type_id) {
        this.type_id = type_id;
    }

    public void setBubble_id(Integer bubble_id) {
        this.bubble_id = bubble_id;
    }

    public Integer getBubble_id() {
        return bubble_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
