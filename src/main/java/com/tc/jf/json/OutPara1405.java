/*
 * Response holder with an empty body type; only the CommonOutHead can carry data.
 */
package com.tc.jf.json;

/** 设置主播信息 */
public class OutPara1405
{
    public OutBody1405 body;

    public CommonOutHead head;

    public static class OutBody1405
    {
    }
}
