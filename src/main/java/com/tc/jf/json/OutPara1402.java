package com.tc.jf.json;

/** 修改昵称 */
public class OutPara1402
{
    /**
     * No constructor, so the implicit one leaves both fields null.
     */
    public OutPara1402$OutBody1402 body;

    public CommonOutHead head;
}
