/*
 * Pairs a CommonInHead head with a body of phone, password, nickname and city name strings; main
 * prints a fastjson sample tagged with command "1002".
 */
package com.tc.jf.json;

import com.alibaba.fastjson.JSON;
import com.tc.jf.util.DeviceUtil;

public class InPara1002 {
    public CommonInHead head;
    public InBody1002 body;

    public InPara1002() {
        super();
    }

    public InPara1002(CommonInHead head, InBody1002 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1002 {
        public String phone;
        public String password;
        public String nickname;
        public String cityname; 

        public InBody1002() {
            super();
        }

        /**
         * Sets the four body fields in declaration order; swapped arguments go unnoticed because
         * every one is a String.
         */
        public InBody1002(String phone, String password, String nickname, String cityname) {
            super();
            this.phone = phone;
            this.password = password;
            this.nickname = nickname;
            this.cityname = cityname;
        }
    }

    /**
     * The head's cmd string matches the class number, and each body string shows where its field
     * lands in the printed JSON.
     */
    public static void main(String[] args) {
        CommonInHead head = new CommonInHead("1002", "1", DeviceUtil.getOs(), "1.0.0");
        InPara1002.InBody1002 body = new InPara1002.InBody1002("13300001111", "11", "nickname", "cityname");
        InPara1002 in = new InPara1002(head, body);
        System.out.println(JSON.toJSONString(in));
    }
}
