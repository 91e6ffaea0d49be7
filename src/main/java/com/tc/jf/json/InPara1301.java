/*
 * Command 1301 request: the common head plus a body with a nullable creation timestamp and a
 * direction string.
 */
package com.tc.jf.json;

/**
 * Cmd:1301
 * Name:发进度
 */
public class InPara1301 {
    public CommonInHead head;
    public InBody1301 body;

    public static class InBody1301 {
        public Long create_timestamp;
        public String direction;
    }
}
