/*
 * Request that pairs the common head with an empty body class; both parts are public fields or
 * constructor arguments.
 */
package com.tc.jf.json;

/**
 * Cmd: 1610
 * 获取附件列表
 */
public class InPara1610 {
    public CommonInHead head;
    public InBody1610 body;

    public InPara1610() {
    }

    public InPara1610(CommonInHead head, InBody1610 body) {
        this.head = head;
        this.body = body;
    }

    public static class InBody1610 {
    }
}
