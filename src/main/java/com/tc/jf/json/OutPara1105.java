package com.tc.jf.json;

/** 获取音频专辑列表 */
public class OutPara1105
{
    public CommonOutHead head;

    public OutPara1105$OutBody1105 body;

    public OutPara1105()
    {
    }

    /**
     * Either argument may be null; the values are stored unchecked.
     */
    public OutPara1105(CommonOutHead head, OutPara1105$OutBody1105 body)
    {
        this.head = head;
        this.body = body;
    }

}
