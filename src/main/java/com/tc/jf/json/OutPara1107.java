/*
 * Same shape as OutPara1106: the body class declares no fields, so any result data must travel in
 * the CommonOutHead.
 */
package com.tc.jf.json;

/** 收藏音频
 *  取消收藏音频
 *  */
public class OutPara1107
{
    public CommonOutHead head;

    public OutBody1107 body;

    public OutPara1107()
    {
    }

    public OutPara1107(CommonOutHead head, OutBody1107 body)
    {
        this.head = head;
        this.body = body;
    }

    /** 收藏音频
     *  取消收藏音频
     *  */
    public static class OutBody1107
    {
    }
}
