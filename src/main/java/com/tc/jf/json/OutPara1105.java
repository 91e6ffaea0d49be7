/*
 * Response holder whose body lists OutPara1108sub entries. The same entry type backs the 1108,
 * 1109, 1110 and 1113 bodies, so a change to it reaches all of them.
 */
package com.tc.jf.json;

/** 获取音频专辑列表 */
public class OutPara1105
{
    public CommonOutHead head;

    public OutBody1105 body;

    public OutPara1105()
    {
    }

    public OutPara1105(CommonOutHead head, OutBody1105 body)
    {
        this.head = head;
        this.body = body;
    }

    public static class OutBody1105
    {
        public OutPara1108sub[] subs;

        public OutBody1105()
        {
        }

        public OutBody1105(OutPara1108sub[] subs)
        {
            this.subs = subs;
        }

    }
}
