/*
 * Command 1406 request with an empty body class, so only the head holds values.
 */
package com.tc.jf.json;

/**
 * Cmd: 1406
 * 设置签名
 */
public class InPara1406 {
    public CommonInHead head;
    public InBody1406 body;

    public static class InBody1406 {
    }

}
