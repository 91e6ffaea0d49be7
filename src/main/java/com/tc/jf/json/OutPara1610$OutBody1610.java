package com.tc.jf.json;

public class OutPara1610$OutBody1610
{
    /** Flat pairs: title, tid, title, tid, ... */
    public String[] typeTid;
    public String[] gradeTid;
    public String[] subjectTid;

    public OutPara1610$OutBody1610()
    {
    }
}
