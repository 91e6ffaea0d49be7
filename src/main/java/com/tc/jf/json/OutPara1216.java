/*
 * Response holder whose body lists BubbleTypeBean entries from the bean package under the name
 * themes. The array reference is stored without copying, so later edits to it show through.
 */
package com.tc.jf.json;

import com.tc.jf.bean.BubbleTypeBean;
/** 获取气泡的 H5 模板 */
public class OutPara1216
{
    public CommonOutHead head;

    public OutBody1216 body;

    public OutPara1216()
    {
    }

    public OutPara1216(CommonOutHead head, OutBody1216 body)
    {
        this.head = head;
        this.body = body;
    }

    /** 获取气泡的 H5 模板 */
    public static class OutBody1216
    {
        public BubbleTypeBean[] themes;

        public OutBody1216()
        {
        }

        public OutBody1216(BubbleTypeBean[] themes)
        {
            this.themes = themes;
        }

    }
}
