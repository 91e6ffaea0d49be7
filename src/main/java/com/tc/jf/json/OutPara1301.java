/*
 * Response holder whose body holds an OutPara1301Item array, filled by direct assignment.
 */
package com.tc.jf.json;

/** 获取最新发布的动态 */
public class OutPara1301
{
    public OutBody1301 body;

    public CommonOutHead head;

    public static class OutBody1301
    {
        public OutPara1301Item[] posts;//[{OutPara1301Item},...]
    }
}
