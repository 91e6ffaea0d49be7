/*
 * Command 1302 request: the common head plus a body that holds a primitive int pid.
 */
package com.tc.jf.json;

/**
 * Cmd:1302
 * Name:赞审核阶段
 */
public class InPara1302 {
    public CommonInHead head;
    public InBody1302 body;

    public static class InBody1302 {
        public int pid;
    }
}
