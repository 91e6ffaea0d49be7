package com.tc.jf.json;

//点赞
public class OutPara1103$OutBody1103
{
    /**
     * Integer, not int, so a missing count stays null rather than 0.
     */
    public Integer new_like_count;

    public OutPara1103$OutBody1103()
    {
    }

    public OutPara1103$OutBody1103(Integer new_like_count)
    {
        this.new_like_count = new_like_count;
    }

}
