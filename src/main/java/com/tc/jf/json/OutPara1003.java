/*
 * Response for command 1003 whose body class is empty, so only the head has data.
 */
package com.tc.jf.json;

/**
 * Cmd: 1003
 */
public class OutPara1003 {
    public CommonOutHead head;
    public OutBody1003 body;

    public static class OutBody1003 {
    }
}
