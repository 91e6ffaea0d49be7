/*
 * Command 1304 request: the common head plus a body with an int pid and comment text.
 */
package com.tc.jf.json;

/**
 * Cmd:1304
 * Name:发评论
 */
public class InPara1304 {
    public CommonInHead head;
    public InBody1304 body;

    public static class InBody1304 {
        public int pid;
        public String comment;
    }
}
