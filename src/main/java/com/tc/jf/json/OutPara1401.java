/*
 * Response holder with an empty body type; only the CommonOutHead can carry data.
 */
package com.tc.jf.json;

/** 退出登录 */
public class OutPara1401
{
    public OutBody1401 body;

    public CommonOutHead head;

    public static class OutBody1401
    {
    }
}
