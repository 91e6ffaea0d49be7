package com.tc.jf.json;

public class OutPara1215$OutBody1215
{
    /**
     * The whole HTML source travels as one String.
     */
    public String bubble_h5_str;

    public OutPara1215$OutBody1215()
    {
    }

    public OutPara1215$OutBody1215(String bubble_h5_str)
    {
        this.bubble_h5_str = bubble_h5_str;
    }

}
