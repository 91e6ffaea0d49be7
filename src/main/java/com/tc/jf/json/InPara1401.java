/*
 * Command 1401 request: the common head plus a body with the single string new_nickname.
 */
package com.tc.jf.json;

/**
 * Cmd:1401
 * Name:设置昵称
 */
public class InPara1401 {
    public CommonInHead head;
    public InBody1401 body;

    public static class InBody1401 {
//        "new_nickname":"nicknanme"
        public String new_nickname;

    }
}
