/*
 * Command 1435 request: the common head plus a body that carries a nullable Integer lid; main
 * prints a sample JSON form through fastjson.
 */
package com.tc.jf.json;

import com.alibaba.fastjson.JSON;
import com.tc.jf.util.DeviceUtil;

/**
 * 获取标签
 * Cmd:1435
 * Name:获取标签
 */
public class InPara1435 {
    public CommonInHead head;
    public InBody1435 body;

    public InPara1435() {
    }

    public InPara1435(CommonInHead head, InBody1435 body) {
        this.head = head;
        this.body = body;
    }

    public static class InBody1435 {
        public Integer lid;

        public InBody1435() {
        }

        public InBody1435(Integer lid) {
            this.lid = lid;
        }
    }

    public static void main(String[] args) {
        CommonInHead head = new CommonInHead("1435", "1", DeviceUtil.getTimestamp(), "1.0.0");
        // Sets lid to 1, so the printed body is {"lid":1}, unlike the 1434 sample, whose lid stays
        // null and is left out.
        InBody1435 body = new InBody1435(1);
        InPara1435 para = new InPara1435(head, body);
        System.out.println(JSON.toJSONString(para));
    }
}
