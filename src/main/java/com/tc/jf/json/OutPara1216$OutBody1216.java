package com.tc.jf.json;

import com.tc.jf.bean.BubbleTypeBean;

/** 获取气泡的 H5 模板 */
public class OutPara1216$OutBody1216
{
    /**
     * The elements are BubbleTypeBean from the bean package, not a json type.
     */
    public BubbleTypeBean[] themes;

    public OutPara1216$OutBody1216()
    {
    }

    public OutPara1216$OutBody1216(BubbleTypeBean[] themes)
    {
        this.themes = themes;
    }

}
