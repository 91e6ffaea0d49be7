package com.tc.jf.json;

/** 音频专辑详情 */
public class OutPara1110
{
    public CommonOutHead head;

    public OutPara1110$Outbody1110 body;

    public OutPara1110()
    {
    }

    /**
     * Either argument may be null; nothing is validated here.
     */
    public OutPara1110(CommonOutHead head, OutPara1110$Outbody1110 body)
    {
        this.head = head;
        this.body = body;
    }

}
