/*
 * Command 1306 request whose body holds like_or_cancel, using the same 1 and 2 codes as the
 * constants in InPara1305, together with a pcid.
 */
package com.tc.jf.json;

/**
 * Cmd:1306
 * Name:赞评论进度
 */
public class InPara1306 {
    public CommonInHead head;
    public InBody1306 body;

    public static class InBody1306 {
        //赞或取消赞,1为赞,2为取消赞
        public Integer like_or_cancel;
        //帖子评论id
        public Integer pcid;
    }
}
