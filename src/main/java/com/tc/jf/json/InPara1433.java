/*
 * Command 1433 request: the common head plus a body with one label_content string. main builds a
 * sample through the constructors and prints it as JSON with fastjson.
 */
package com.tc.jf.json;

import com.alibaba.fastjson.JSON;
import com.tc.jf.util.DeviceUtil;

/**
 * 创建标签
 * Cmd:1433
 * Name:创建标签
 */
public class InPara1433 {
    public CommonInHead head;
    public InBody1433 body;

    public InPara1433() {
    }

    public InPara1433(CommonInHead head, InBody1433 body) {
        this.head = head;
        this.body = body;
    }

    public static class InBody1433 {
//        “label_content”:"奥数"//标签名
        public String label_content;

        public InBody1433() {
        }

        public InBody1433(String label_content) {
            this.label_content = label_content;
        }
    }

    public static void main(String[] args) {
        // Passes the same four head values that InPara1220 assigns field by field, but with os set
        // to "1" instead of "0".
        CommonInHead head = new CommonInHead("1433", "1", DeviceUtil.getTimestamp(), "1.0.0");
        InBody1433 body = new InBody1433("吊炸天");
        InPara1433 para = new InPara1433(head, body);
        System.out.println(JSON.toJSONString(para));
    }
}
