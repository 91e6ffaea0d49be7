/*
 * Reply to 1431, uploading an avatar; only the common head.
 */
package com.tc.jf.json;

/** 上传头像 */
public class OutPara1431
{
    public CommonOutHead head;

    public OutPara1431()
    {
    }
}
