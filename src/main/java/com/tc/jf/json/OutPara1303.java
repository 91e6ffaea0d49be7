/*
 * Response holder whose body returns one boxed pid, null until assigned.
 */
package com.tc.jf.json;

/** 创建动态 */
public class OutPara1303
{
    public OutBody1303 body;

    public CommonOutHead head;

    public static class OutBody1303
    {
        public Integer pid;
    }
}
