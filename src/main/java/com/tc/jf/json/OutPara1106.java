/*
 * Response holder whose body type declares no fields, so only the CommonOutHead carries anything
 * back.
 */
package com.tc.jf.json;

/** 收藏视频
 *  取消收藏视频
 *  */
public class OutPara1106
{
    public CommonOutHead head;

    public OutBody1106 body;

    public OutPara1106()
    {
    }

    public OutPara1106(CommonOutHead head, OutBody1106 body)
    {
        this.head = head;
        this.body = body;
    }

    /** 收藏视频
     *  取消收藏视频
     *  */
    public static class OutBody1106
    {
    }
}
