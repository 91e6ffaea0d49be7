/*
 * Reply to 1600, sending feedback; only the common head.
 */
package com.tc.jf.json;

/** 意见反馈 */
public class OutPara1600
{
    public CommonOutHead head;

    public OutPara1600()
    {
    }
}
