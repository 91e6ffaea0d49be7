/*
 * Response holder whose body wraps an array of OutPara1101Item entries. The constructors store the
 * given references without copying, so later changes to the array show through.
 */
package com.tc.jf.json;

/** 获取视频的评论 */
public class OutPara1104
{
    public CommonOutHead head;

    public OutBody1104 body;

    public OutPara1104()
    {
    }

    public OutPara1104(CommonOutHead head, OutBody1104 body)
    {
        this.head = head;
        this.body = body;
    }

    public static class OutBody1104
    {
        public OutPara1101Item[] videoComment;

        public OutBody1104()
        {
        }

        public OutBody1104(OutPara1101Item[] videoComment)
        {
            this.videoComment = videoComment;
        }

    }
}
