/*
 * Request with the common head and a body class that declares no fields, so the body carries
 * nothing.
 */
package com.tc.jf.json;

/**
 * Cmd: 1606
 * 清空通讯录
 */
public class InPara1606 {
    public CommonInHead head;
    public InBody1606 body;

    public InPara1606() {
    }

    public InPara1606(CommonInHead head, InBody1606 body) {
        this.head = head;
        this.body = body;
    }

    public static class InBody1606 {
//         "null"：(必填）
    }
}
