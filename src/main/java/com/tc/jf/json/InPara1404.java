/*
 * Command 1404 request; the body class is empty, which leaves the head as the only content.
 */
package com.tc.jf.json;

/**
 * Cmd: 1404
 * 获取我的消息
 */
public class InPara1404 {
    public CommonInHead head;
    public InBody1404 body;
    public static class InBody1404 {
    }

}
