/*
 * Command 1303 request: the common head plus a body with content text and a background_color
 * identifier string.
 */
package com.tc.jf.json;

/**
 * Cmd:1303
 * Name:发出身评论
 */
public class InPara1303 {
    public CommonInHead head;
    public InBody1303 body;

    public static class InBody1303 {
//        "content":"评论"
        public String content;
//        "background_color":"id"
        public String background_color;
    }
}
