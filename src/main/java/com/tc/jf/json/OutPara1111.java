package com.tc.jf.json;

/** 轮播用1199 */
public class OutPara1111
{
    /**
     * No constructors are declared, so only the implicit no-arg one exists.
     */
    public OutPara1111$OutBody1111 body;

    public CommonOutHead head;

}
