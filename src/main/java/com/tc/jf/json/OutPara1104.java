package com.tc.jf.json;

/** 获取视频的评论 */
public class OutPara1104
{
    public CommonOutHead head;

    public OutPara1104$OutBody1104 body;

    public OutPara1104()
    {
    }

    /**
     * Stores head and body as given, without checks or copies.
     */
    public OutPara1104(CommonOutHead head, OutPara1104$OutBody1104 body)
    {
        this.head = head;
        this.body = body;
    }

}
