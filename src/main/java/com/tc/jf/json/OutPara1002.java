/*
 * Response for command 1002 with the same three session string fields as OutPara1001, under a
 * separate body type.
 */
package com.tc.jf.json;

/**
 * Cmd: 1002
 */
public class OutPara1002 {
    public CommonOutHead head;
    public OutBody1002 body;
    public static class OutBody1002 {
        public String session_name;
        public String session_id;
        public String x_csrf_token;
    }

}
