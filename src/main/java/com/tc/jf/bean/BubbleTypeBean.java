/*
 * Holds a bubble type's id, title and description in public fields, with final getters and setters
 * that read and assign those same fields; nothing is validated.
 */
package com.tc.jf.bean;

/**
 * 漫泡类型对象
 */
public class BubbleTypeBean {

    public Integer id;     //id

    public String title;       //标题

    public String describes;   //描述

    public final String getDescribes() {
        return describes;
    }

    public final Integer getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final void setDescribes(String describes) {
        this.describes = describes;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
