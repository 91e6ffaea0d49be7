package com.tc.jf.json;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Cmd: 1620
 * 获取附件列表
 */
public class InPara1620 {
    public CommonInHead head;
    public InBody1620 body;

    public InPara1620() {
    }

    public InPara1620(CommonInHead head, InBody1620 body) {
        this.head = head;
        this.body = body;
    }

    /**
     * All fields are ints, so unset ones go out as 0, and the grade value is sent under the key
     * grade_num.
     */
    public static class InBody1620 {
//        int type	1:上课，2:上学 （必填）
        public int type;
//        "grade_num":100,//100   小学一年级  101   二年级  以此类推  7开头为初中 ,10,11,12为高一,高二,高三，20,21,22为大一,大二,大三（必填）
        @JSONField(name = "grade_num")
        public int grade;
//          subject":101//学科（必填）
        public int subject;
//        page	int	页码（必填）
        public int page;
//        page_size	int	每页多少条（必填）
        public int page_size;
//        isQuality	int	1表示获取精品
        public int isQuality;

        public InBody1620() {
        }

        /**
         * All six arguments are ints in field order, so swapping two of them still compiles.
         */
        public InBody1620(int type, int grade, int subject, int page, int page_size, int isQuality) {
            this.type = type;
            this.grade = grade;
            this.subject = subject;
            this.page = page;
            this.page_size = page_size;
            this.isQuality = isQuality;
        }
    }
}
