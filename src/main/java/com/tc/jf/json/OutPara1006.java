/*
 * Response for command 1006 whose body declares no fields but keeps an explicit no-argument
 * constructor, so only the head carries data.
 */
package com.tc.jf.json;

/**
 * Cmd: 1006
 */
public class OutPara1006 {
    public CommonOutHead head;
    public OutBody1006 body;

    public OutPara1006() {
    }

    public OutPara1006(CommonOutHead head, OutBody1006 body) {
        this.head = head;
        this.body = body;
    }

    public static class OutBody1006 {

        public OutBody1006() {
        }
    }
}
