package com.tc.jf.json;

public class OutPara1306$OutBody1306
{
    /**
     * Primitive, so an unset count reads 0 rather than null.
     */
    public int new_like_count;
}
