package com.tc.jf.json;

public class OutPara1404$OutBody1404
{
    /**
     * Primitive int, so an unset gender reads 0.
     */
    public int gender;
}
