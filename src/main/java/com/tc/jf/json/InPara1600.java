/*
 * Request that holds the common head and a body of phone and content strings; both are noted as
 * required, but nothing here checks them.
 */
package com.tc.jf.json;

/**
 * Cmd: 1600
 * 加为通讯录
 */
public class InPara1600 {
    public CommonInHead head;
    public InBody1600 body;

    public InPara1600() {
    }

    public InPara1600(CommonInHead head, InBody1600 body) {
        this.head = head;
        this.body = body;
    }

    public static class InBody1600 {
//        "phone":"222",//备注电话号码（必填）
//        "content":"22"/// 备注电话（必填）
        public String phone;
        public String content;

        public InBody1600() {
        }

        public InBody1600(String phone, String content) {
            this.phone = phone;
            this.content = content;
        }
    }

    /**
     * This entry point is empty, so running the class produces no output.
     */
    public static void main(String[] args) {

    }
}
