package com.tc.jf.json;

public class OutPara1201$OutBody1201
{
    /**
     * The elements are OutPara120xBubble, which is Serializable.
     */
    public OutPara120xBubble[] bubbles;
}
