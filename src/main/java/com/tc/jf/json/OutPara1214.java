/*
 * Response holder whose body wraps an OutBody1214Item array. The constructors store references as
 * passed, so a null head, body or array is accepted.
 */
package com.tc.jf.json;

public class OutPara1214
{
    public CommonOutHead head;

    public OutBody1214 body;

    public OutPara1214()
    {
    }

    public OutPara1214(CommonOutHead head, OutBody1214 body)
    {
        this.head = head;
        this.body = body;
    }

    public static class OutBody1214
    {
        public OutBody1214Item[] bubbles;

        public OutBody1214()
        {
        }

        public OutBody1214(OutBody1214Item[] bubbles)
        {
            this.bubbles = bubbles;
        }

    }
}
