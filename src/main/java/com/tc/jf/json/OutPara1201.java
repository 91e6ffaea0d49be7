package com.tc.jf.json;

/** 获取气泡列表 */
public class OutPara1201
{
    /**
     * No constructors are declared, so assign body and head after creation.
     */
    public OutPara1201$OutBody1201 body;

    public CommonOutHead head;
}
