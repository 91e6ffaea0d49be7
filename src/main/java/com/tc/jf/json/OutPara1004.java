/*
 * Response for command 1004; its body type declares no fields, which leaves only the head.
 */
package com.tc.jf.json;

/**
 * Cmd: 1004
 */
public class OutPara1004 {
    public CommonOutHead head;
    public OutBody1004 body;

    public static class OutBody1004 {
    }
}
