package com.tc.jf.json;

/** 创建动态 */
public class OutPara1303
{
    /**
     * Fields only, so set them after construction.
     */
    public OutPara1303$OutBody1303 body;

    public CommonOutHead head;
}
