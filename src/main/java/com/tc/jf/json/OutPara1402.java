/*
 * Response holder whose body returns one nickname string, null until set.
 */
package com.tc.jf.json;

/** 修改昵称 */
public class OutPara1402
{
    public OutBody1402 body;

    public CommonOutHead head;

    public static class OutBody1402
    {
        public String nickname;
    }
}
