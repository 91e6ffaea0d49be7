/*
 * Response for command 1005: the common out head plus a body with a url string and an updateMsg
 * string. Both levels can be filled directly or through constructors that take their parts in
 * declaration order.
 */
package com.tc.jf.json;

/**
 * Cmd: 1005
 */
public class OutPara1005 {
    public CommonOutHead head;
    public OutBody1005 body;

    public OutPara1005() {
    }

    public OutPara1005(CommonOutHead head, OutBody1005 body) {
        this.head = head;
        this.body = body;
    }

    public static class OutBody1005 {
        public String url;
        public String updateMsg;

        public OutBody1005() {
        }

        public OutBody1005(String url, String updateMsg) {
            this.url = url;
            this.updateMsg = updateMsg;
        }
    }
}
