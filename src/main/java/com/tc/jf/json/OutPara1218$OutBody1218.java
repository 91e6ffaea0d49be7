package com.tc.jf.json;

public class OutPara1218$OutBody1218
{
    public OutPara1218$FavoriteH5[] favoriteH5;


    public OutPara1218$OutBody1218()
    {
    }

    /**
     * Keeps the given array itself, and no copy is made.
     */
    public OutPara1218$OutBody1218(OutPara1218$FavoriteH5[] favoriteH5)
    {
        this.favoriteH5 = favoriteH5;
    }

}
