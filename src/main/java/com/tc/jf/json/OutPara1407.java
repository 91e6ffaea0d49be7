/*
 * Reply to 1407, setting the signature; only the common head.
 */
package com.tc.jf.json;

/** 修改个性签名 */
public class OutPara1407
{
    public CommonOutHead head;

    public OutPara1407()
    {
    }
}
