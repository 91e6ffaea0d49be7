/*
 * Request holder for command 1220, whose body holds a start timestamp and a count; main builds a
 * sample request and prints its fastjson form.
 */
package com.tc.jf.json;

import com.alibaba.fastjson.JSON;
import com.tc.jf.util.DeviceUtil;

/**
 * Cmd:1220
 * Name:刷新评论列表
 */
public class InPara1220 {
    public CommonInHead head;
    public InBody1220 body;

    public static class InBody1220 {
        public long from_timestamp;
        public int select_interval;
    }

    public static void main(String[] args) {
        InPara1220 para = new InPara1220();
        CommonInHead head = new CommonInHead();
        head.cmd = "1220";
        head.os = "0";
        head.timestamp = DeviceUtil.getTimestamp();
        head.version = "1.0.0";
        para.head = head;

        InBody1220 body = new InBody1220();
        // Both body fields are primitives, so if they are left unset they are written as 0 rather
        // than dropped from the output.
        body.from_timestamp = 1415675783251L;
        body.select_interval = 10;
        para.body = body;


        System.out.println(JSON.toJSONString(para));
    }
}
