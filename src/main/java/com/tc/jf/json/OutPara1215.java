/*
 * Response holder whose body returns one string, bubble_h5_str. The body constructor keeps the
 * string as given, with no length or content checks.
 */
package com.tc.jf.json;

/** 保存 H5 的 HTML 源码 */
public class OutPara1215
{
    public CommonOutHead head;

    public OutBody1215 body;

    public OutPara1215()
    {
    }

    public OutPara1215(CommonOutHead head, OutBody1215 body)
    {
        this.head = head;
        this.body = body;
    }

    public static class OutBody1215
    {
        public String bubble_h5_str;

        public OutBody1215()
        {
        }

        public OutBody1215(String bubble_h5_str)
        {
            this.bubble_h5_str = bubble_h5_str;
        }

    }
}
