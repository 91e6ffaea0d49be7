package com.tc.jf.json;

/**
 * 获取我的收藏
 * Cmd:1411
 * Name:获取我的收藏
 */
public class InPara1411 {
    public CommonInHead head;
    public InBody1411 body;

    public  static class InBody1411{
//        开墙时间戳
//        "from_timestamp":1415663315098,
//        获取条数
//        "select_interval":10
        public long from_timestamp;
        /**
         * Both fields are primitives, so an unset body sends 0 for each.
         */
        public int select_interval;
    }
}
