package com.tc.jf.json;

public class OutPara1402$OutBody1402
{
    /**
     * This is null until set, and an empty String is a separate value.
     */
    public String nickname;
}
