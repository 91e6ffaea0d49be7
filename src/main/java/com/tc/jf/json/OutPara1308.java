/*
 * Response holder whose body carries a raw List of names. Because the List is raw, the compiler
 * checks no element type, so readers must cast each entry.
 */
package com.tc.jf.json;

import java.util.List;
/** 获取昵称列表 */
public class OutPara1308
{
    public CommonOutHead head;

    public OutBody1308 body;

    public OutPara1308()
    {
    }

    public OutPara1308(CommonOutHead head, OutBody1308 body)
    {
        this.head = head;
        this.body = body;
    }

    /** 获取昵称列表 */
    public static class OutBody1308
    {
        public List usernames;

        public OutBody1308()
        {
        }

        public OutBody1308(List usernames)
        {
            this.usernames = usernames;
        }

    }
}
