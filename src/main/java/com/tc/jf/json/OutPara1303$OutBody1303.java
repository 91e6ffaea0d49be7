package com.tc.jf.json;

public class OutPara1303$OutBody1303
{
    /**
     * Integer, so pid may be null if it is never set.
     */
    public Integer pid;
}
