package com.tc.jf.json;

/** 保存 H5 的 HTML 源码 */
public class OutPara1215
{
    public CommonOutHead head;

    public OutPara1215$OutBody1215 body;

    public OutPara1215()
    {
    }

    /**
     * Either argument may be null; nothing is checked here.
     */
    public OutPara1215(CommonOutHead head, OutPara1215$OutBody1215 body)
    {
        this.head = head;
        this.body = body;
    }

}
