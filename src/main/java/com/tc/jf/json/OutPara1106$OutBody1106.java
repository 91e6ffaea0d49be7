package com.tc.jf.json;

/** 收藏视频
 *  取消收藏视频
 *  */
public class OutPara1106$OutBody1106
{
}
