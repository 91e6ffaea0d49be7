/*
 * Command 1491 request whose body declares no fields; main wraps a head and an empty body and
 * prints the JSON with fastjson.
 */
package com.tc.jf.json;

import com.alibaba.fastjson.JSON;
import com.tc.jf.util.DeviceUtil;

/**
 * Cmd:1491
 * Name:获取我的标签
 */
public class InPara1491 {
    public CommonInHead head;
    public InBody1491 body;
    public InPara1491(){}

    public InPara1491(CommonInHead head,InBody1491 body){
        this.head=head;
        this.body=body;
    }

     public static class InBody1491 {
//        无
        public InBody1491(){}
    }

    public static void main(String[] args){
        CommonInHead head = new CommonInHead("1491", "1", DeviceUtil.getTimestamp(), "1.0.0");
        // The body is non-null, so it still appears in the output as an empty object {} rather
        // than being dropped.
        InPara1491.InBody1491 body = new InPara1491.InBody1491();
        InPara1491 para = new InPara1491(head, body);
        System.out.println(JSON.toJSONString(para));
    }
}
