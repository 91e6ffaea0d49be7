/*
 * Response holder whose body carries an array of OutPara1108sub entries. Its layout matches the
 * 1105 and 1110 bodies field for field.
 */
package com.tc.jf.json;

/** 专辑订阅
 *  取消专辑详情
 *  */
public class OutPara1109
{
    public CommonOutHead head;

    public OutBody1109 body;

    public OutPara1109()
    {
    }

    public OutPara1109(CommonOutHead head, OutBody1109 body)
    {
        this.head = head;
        this.body = body;
    }

    public static class OutBody1109
    {
        public OutPara1108sub[] subs;

        public OutBody1109()
        {
        }

        public OutBody1109(OutPara1108sub[] subs)
        {
            this.subs = subs;
        }

    }
}
