package com.tc.jf.json;

/** 轮播用1111 */
public class OutPara1199
{
    /**
     * Only the implicit no-arg constructor exists, so fields are set directly.
     */
    public OutPara1199$OutBody1199 body;

    public CommonOutHead head;
}
