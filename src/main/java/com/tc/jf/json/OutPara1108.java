/*
 * Response holder whose body is an array of OutPara1108Item groups, giving a two-level list. Each
 * group names a column and holds its own OutPara1108sub array.
 */
package com.tc.jf.json;

/** 获取音频列表 */
public class OutPara1108
{
    public CommonOutHead head;

    public OutBody1108 body;

    public OutPara1108()
    {
    }

    public OutPara1108(CommonOutHead head, OutBody1108 body)
    {
        this.head = head;
        this.body = body;
    }

    public static class OutBody1108
    {
        public OutPara1108Item[] item;

        public OutBody1108()
        {
        }

        public OutBody1108(OutPara1108Item[] item)
        {
            this.item = item;
        }

    }
}
