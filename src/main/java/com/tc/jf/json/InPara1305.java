/*
 * Command 1305 request whose body pairs a pid with like_or_cancel; LIKE and CANCEL supply the two
 * values that field accepts.
 */
package com.tc.jf.json;

/**
 * Cmd:1305
 * Name:赞评论出身
 */
public class InPara1305 {
    public CommonInHead head;
    public InBody1305 body;
    /**
     * These are static, so they are not part of an instance's fields; assign one of them to
     * body.like_or_cancel.
     */
    public final static int LIKE=1;
    public final static int CANCEL=2;
    public static class InBody1305 {
//        "like_or_cancel":1,//1:赞 2:取消赞
//        "pid":16383
        //赞或取消赞,1为赞,2为取消赞
        public Integer like_or_cancel;
        //帖子id
        public Integer pid;
    }
}
