/*
 * Response holder for command 1001: the common out head plus a body of session name, session id
 * and token strings.
 */
package com.tc.jf.json;

/**
 * Cmd: 1001
 */
public class OutPara1001 {
    public CommonOutHead head;
    public OutBody1001 body;
    public static class OutBody1001 {
        public String session_name;
        public String session_id;
        public String x_csrf_token;
    }

}
