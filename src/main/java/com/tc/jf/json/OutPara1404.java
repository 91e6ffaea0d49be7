/*
 * The body holds gender as a primitive int, so an unset value reads 0.
 */
package com.tc.jf.json;

/** 获取主播信息 */
public class OutPara1404
{
    public OutBody1404 body;

    public CommonOutHead head;

    public static class OutBody1404
    {
        public int gender;
    }
}
