/*
 * Response holder whose body returns one boxed bid, null until assigned.
 */
package com.tc.jf.json;

/** 更新气泡创建者的位置信息 */
public class OutPara1203
{
    public OutBody1203 body;

    public CommonOutHead head;

    public static class OutBody1203
    {
        public Integer bid;
    }
}
