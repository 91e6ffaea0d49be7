/*
 * Command 1434 request: the common head plus a body that carries a nullable Integer lid; main
 * prints a sample JSON form through fastjson.
 */
package com.tc.jf.json;

import com.alibaba.fastjson.JSON;
import com.tc.jf.util.DeviceUtil;

/**
 * 删除标签
 * Cmd:1434
 * Name:删除标签
 */
public class InPara1434 {
    public CommonInHead head;
    public InBody1434 body;

    public InPara1434() {
    }

    public InPara1434(CommonInHead head, InBody1434 body) {
        this.head = head;
        this.body = body;
    }

    public static class InBody1434 {
        public Integer lid;

        public InBody1434() {
        }

        public InBody1434(Integer lid) {
            this.lid = lid;
        }
    }

    public static void main(String[] args) {
        CommonInHead head = new CommonInHead("1434", "1", DeviceUtil.getTimestamp(), "1.0.0");
        // Uses the no-argument body, so lid stays null; fastjson leaves out null fields by
        // default, so the printed body is the empty object {}.
        InBody1434 body = new InBody1434();
        InPara1434 para = new InPara1434(head, body);
        System.out.println(JSON.toJSONString(para));
    }
}
