/*
 * Request that pairs the common head with a body holding one content string; the fields are public
 * and can be set directly or through the constructors.
 */
package com.tc.jf.json;

/**
 * Cmd:1501
 * Name:意见反馈
 */
public class InPara1501 {
    public CommonInHead head;
    public InBody1501 body;

    public InPara1501() {
    }

    public InPara1501(CommonInHead head, InBody1501 body) {
        this.head = head;
        this.body = body;
    }

    public static class InBody1501 {
//        "content":"意见反馈"
        public String content;

        public InBody1501() {
        }

        public InBody1501(String content) {
            this.content = content;
        }
    }
}
