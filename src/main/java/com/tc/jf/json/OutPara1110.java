/*
 * Response holder whose body carries OutPara1108sub entries, built the same way as the 1105 and
 * 1109 bodies: the constructors assign the array reference as passed.
 */
package com.tc.jf.json;

/** 音频专辑详情 */
public class OutPara1110
{
    public CommonOutHead head;

    public OutBody1110 body;

    public OutPara1110()
    {
    }

    public OutPara1110(CommonOutHead head, OutBody1110 body)
    {
        this.head = head;
        this.body = body;
    }

    public static class OutBody1110
    {
        public OutPara1108sub[] subs;

        public OutBody1110()
        {
        }

        public OutBody1110(OutPara1108sub[] subs)
        {
            this.subs = subs;
        }

    }
}
