package com.tc.jf.json;

/** 分类下的视频 */
public class OutPara1620
{
    public CommonOutHead head;

    public OutPara1620$OutBody1620 body;

    public OutPara1620()
    {
    }
}
