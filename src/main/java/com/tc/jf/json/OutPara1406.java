package com.tc.jf.json;

/** 修改个性签名 */
public class OutPara1406
{
    /**
     * No constructor, so both fields start null.
     */
    public OutPara1406$OutBody1406 body;

    public CommonOutHead head;
}
