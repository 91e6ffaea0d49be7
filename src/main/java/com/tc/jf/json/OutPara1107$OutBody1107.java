package com.tc.jf.json;

/** 收藏音频
 *  取消收藏音频
 *  */
public class OutPara1107$OutBody1107
{
}
