package com.tc.jf.json;

/** 获取主播信息 */
public class OutPara1404
{
    /**
     * Fields only, so set body and head after new.
     */
    public OutPara1404$OutBody1404 body;

    public CommonOutHead head;
}
