/*
 * Response for command 1007: the head plus a body with a nullable Integer status, noted as 0 or 1.
 */
package com.tc.jf.json;

/**
 * Cmd:1007
 * Name:检测是否为新用户接口
 */
public class OutPara1007 {
    public OutBody1007 body;
    public CommonOutHead head;

    public static class OutBody1007 {
        //"status":0/1,0:未注册（1:注册）
        public Integer status;
    }
}
