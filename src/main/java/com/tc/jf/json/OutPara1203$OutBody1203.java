package com.tc.jf.json;

public class OutPara1203$OutBody1203
{
    /**
     * Integer, so bid may be null when it is not set.
     */
    public Integer bid;
}
