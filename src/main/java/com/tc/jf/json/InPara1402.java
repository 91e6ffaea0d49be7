/*
 * Command 1402 request whose body type has no fields, so only the head carries data.
 */
package com.tc.jf.json;

/**
 * Cmd: 1402
 * 获取用户信息
 */
public class InPara1402 {

    public CommonInHead head;
    public InBody1402 body;

    public static class InBody1402 {
    }

}
