/*
 * Reply to 1414, removing a favourite video; only the common head.
 */
package com.tc.jf.json;

/** 取消收藏视频 */
public class OutPara1414
{
    public CommonOutHead head;

    public OutPara1414()
    {
    }
}
