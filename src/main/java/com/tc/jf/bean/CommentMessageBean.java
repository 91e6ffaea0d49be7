/*
 * Carries one comment message in public fields: cover url, title, comment text, phone, user name,
 * video nid and comment position. The seven-argument constructor fills all of them in one step;
 * the empty one leaves them null.
 */
package com.tc.jf.bean;

/**
 * Comment类型的消息
 */
public class CommentMessageBean {

    public String url;      //封面

    public String title;    //标题

    public String comment;  //评论

    public String phone;

    public String name;     //用户名

    public Integer nid;         //视频的nid

    public Integer position;    //评论的位置

    public CommentMessageBean() {

    }

    public CommentMessageBean(String url, String title, String comment, String phone, String name, Integer nid, Integer position) {
        this.url = url;
        this.title = title;
        this.comment = comment;
        this.phone = phone;
        this.name = name;
        this.nid = nid;
        this.position = position;
    }
}
