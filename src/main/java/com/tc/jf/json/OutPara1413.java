/*
 * Reply to 1413, saving a favourite video; only the common head.
 */
package com.tc.jf.json;

/** 收藏视频 */
public class OutPara1413
{
    public CommonOutHead head;

    public OutPara1413()
    {
    }
}
