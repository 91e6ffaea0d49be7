/*
 * Response holder pairing a CommonOutHead with a body that carries one boxed count. The
 * constructors only assign references, so either part may stay null, and the count is null until
 * set.
 */
package com.tc.jf.json;

public class OutPara1103
{
    public CommonOutHead head;

    public OutBody1103 body;

    public OutPara1103()
    {
    }

    public OutPara1103(CommonOutHead head, OutBody1103 body)
    {
        this.head = head;
        this.body = body;
    }

    //点赞
    public static class OutBody1103
    {
        public Integer new_like_count;

        public OutBody1103()
        {
        }

        public OutBody1103(Integer new_like_count)
        {
            this.new_like_count = new_like_count;
        }

    }
}
