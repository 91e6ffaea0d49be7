/*
 * Response holder with an empty body type; only the CommonOutHead can carry data back.
 */
package com.tc.jf.json;

/** 删除气泡 */
public class OutPara1219
{
    public CommonOutHead head;

    public OutBody1219 body;

    public OutPara1219()
    {
    }

    public OutPara1219(CommonOutHead head, OutBody1219 body)
    {
        this.head = head;
        this.body = body;
    }

    public static class OutBody1219
    {
    }
}
