package com.tc.jf.json;

import java.util.List;

/** 获取昵称列表 */
public class OutPara1308$OutBody1308
{
    /**
     * A raw List, so elements come back as Object and need a cast.
     */
    public List usernames;

    public OutPara1308$OutBody1308()
    {
    }

    public OutPara1308$OutBody1308(List usernames)
    {
        this.usernames = usernames;
    }

}
