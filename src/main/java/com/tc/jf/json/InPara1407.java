/*
 * Command 1407 request: the common head plus a body with one string named sign.
 */
package com.tc.jf.json;

/**
 * Cmd:1407
 */
public class InPara1407 {
    public CommonInHead head;
    public InBody1407 body;

    public  static class InBody1407{
        public String sign;
    }
}
