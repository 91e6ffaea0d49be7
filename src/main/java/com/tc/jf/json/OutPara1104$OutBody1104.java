package com.tc.jf.json;

public class OutPara1104$OutBody1104
{
    public OutPara1101Item[] videoComment;

    public OutPara1104$OutBody1104()
    {
    }

    /**
     * The array is kept, not copied, so later changes to it show here.
     */
    public OutPara1104$OutBody1104(OutPara1101Item[] videoComment)
    {
        this.videoComment = videoComment;
    }

}
