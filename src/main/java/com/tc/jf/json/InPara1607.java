/*
 * Has the same shape as the 1606 request: the common head plus an empty body class, set directly
 * or through the constructors.
 */
package com.tc.jf.json;

/**
 * Cmd: 1607
 * 获取微信好友
 */
public class InPara1607 {
    public CommonInHead head;
    public InBody1607 body;

    public InPara1607() {
    }

    public InPara1607(CommonInHead head, InBody1607 body) {
        this.head = head;
        this.body = body;
    }

    public static class InBody1607 {
//         "null"：(必填）
    }
}
