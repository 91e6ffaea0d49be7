package com.tc.jf.json;

/** 获取音频列表 */
public class OutPara1108
{
    public CommonOutHead head;

    public OutPara1108$OutBody1108 body;

    public OutPara1108()
    {
    }

    /**
     * Stores both references unchecked; null is accepted for either.
     */
    public OutPara1108(CommonOutHead head, OutPara1108$OutBody1108 body)
    {
        this.head = head;
        this.body = body;
    }

}
