package com.tc.jf.json;

/** 获取气泡的 H5 模板 */
public class OutPara1216
{
    public CommonOutHead head;

    public OutPara1216$OutBody1216 body;

    public OutPara1216()
    {
    }

    /**
     * Stores head and body unchecked, null included.
     */
    public OutPara1216(CommonOutHead head, OutPara1216$OutBody1216 body)
    {
        this.head = head;
        this.body = body;
    }

}
