/*
 * Reply to 1610, the category list: the common head and a body of three string arrays, for type,
 * grade and subject.
 */
package com.tc.jf.json;

/** 分类列表 */
public class OutPara1610
{
    public CommonOutHead head;

    public OutBody1610 body;

    public OutPara1610()
    {
    }

    public static class OutBody1610
    {
        /** Flat pairs: title, tid, title, tid, ... */
        public String[] typeTid;
        public String[] gradeTid;
        public String[] subjectTid;

        public OutBody1610()
        {
        }
    }
}
