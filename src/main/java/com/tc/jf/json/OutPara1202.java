/*
 * Response holder listing OutPara1202Item entries; its fields are set directly after default
 * construction.
 */
package com.tc.jf.json;

/** 获取气泡评论 */
public class OutPara1202
{
    public OutBody1202 body;

    public CommonOutHead head;

    public static class OutBody1202
    {
        public OutPara1202Item[] comments;
    }
}
