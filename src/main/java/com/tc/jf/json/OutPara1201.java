/*
 * Response holder with no constructors; both fields start null and are assigned directly.
 */
package com.tc.jf.json;

/** 获取气泡列表 */
public class OutPara1201
{
    public OutBody1201 body;

    public CommonOutHead head;

    public static class OutBody1201
    {
        public OutPara120xBubble[] bubbles;
    }
}
