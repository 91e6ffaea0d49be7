package com.tc.jf.json;

public class OutPara1305$OutBody1305
{
    /**
     * This is an int here, while OutPara1103's count is a nullable Integer.
     */
    public int new_like_count;
}
