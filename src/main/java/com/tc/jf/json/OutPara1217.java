/*
 * Response holder with an empty body type, so the result rests entirely on the CommonOutHead.
 */
package com.tc.jf.json;

/** 气泡分享 */
public class OutPara1217
{
    public CommonOutHead head;

    public OutBody1217 body;

    public OutPara1217()
    {
    }

    public OutPara1217(CommonOutHead head, OutBody1217 body)
    {
        this.head = head;
        this.body = body;
    }

    public static class OutBody1217
    {
    }
}
