/*
 * Response holder whose body returns one sign string, null until set.
 */
package com.tc.jf.json;

/** 修改个性签名 */
public class OutPara1406
{
    public OutBody1406 body;

    public CommonOutHead head;

    public static class OutBody1406
    {
        public String sign;
    }
}
