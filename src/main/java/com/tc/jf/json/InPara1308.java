/*
 * Command 1308 request: the common head plus a body with a list of usernames, filled directly or
 * through the constructors.
 */
package com.tc.jf.json;

import java.util.List;

/**
 * Cmd:1308
 * Name:发送评论（评论）
 */
public class InPara1308 {
    public CommonInHead head;
    public InBody1308 body;

    public InPara1308() {
    }

    public InPara1308(CommonInHead head, InBody1308 body) {
        this.head = head;
        this.body = body;
    }


    public static class InBody1308 {
        /**
         * This is a raw List, so the compiler does not check what type its elements are.
         */
        public List usernames;

        public InBody1308() {
        }

        public InBody1308(List usernames) {
            this.usernames = usernames;
        }
    }
}
