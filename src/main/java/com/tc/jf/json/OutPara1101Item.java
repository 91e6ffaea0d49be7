/*
 * One entry of a comment list response: ids, author details, text, time and counters, all in
 * nullable fields set directly or through the full constructor.
 */
package com.tc.jf.json;

/**
 * "vcid":1,//评论id
 * "uid":22,//评论者的用户id
 * "name":"aa",//评论者的用户名
 * "content":"yyy",//评论内容
 * "faceUrl":"123.png",//头像
 * "time":2343554355,//毫米数
 * "like_count":"2",//评论赞数量
 * "tag":"吊炸天",//个性标签
 */
public class OutPara1101Item {
    public Integer vcid;
    public Integer uid;
    public String name;
    public String faceUrl;
    public Long time;
    public String content;
    public Integer like_count;
    public String tag;
    public String phone;

    public OutPara1101Item() {
    }

    /**
     * The parameter order puts content before faceUrl, which differs from the field order, so pass
     * arguments by this signature, not by the field layout.
     */
    public OutPara1101Item(Integer vcid, Integer uid, String name, String content, String faceUrl, Long time, Integer like_count, String tag, String phone) {
        this.vcid = vcid;
        this.uid = uid;
        this.name = name;
        this.faceUrl = faceUrl;
        this.time = time;
        this.content = content;
        this.like_count = like_count;
        this.tag = tag;
        this.phone = phone;
    }
}
