/*
 * Response for command 1102 that carries a single comment's ids, text, time, like count, avatar
 * and tag, set directly or through the full constructor. The Javadoc sample shows the JSON it
 * corresponds to.
 */
package com.tc.jf.json;

/**
 * eg:{"head":{"cmd":"1102","os":"1","timestamp":"1423631030985","version":"1.0.0"},"body":{"vcid":24,"uid":3602,"content":"23535","time":1423631038969,"likecount":1,"faceUrl":"sd87sd6.png","tag":""}}
 * Cmd: 1102
 */
public class OutPara1102 {
    public CommonOutHead head;
    public OutBody1102 body;

    public OutPara1102() {
    }

    public OutPara1102(CommonOutHead head, OutBody1102 body) {
        this.head = head;
        this.body = body;
    }

    public static class OutBody1102 {
        public Integer vcid;
        public Integer uid;
        public String content;
        public Long time;
        /**
         * This field is named likecount, without an underscore, so its JSON key differs from
         * like_count in OutPara1101Item.
         */
        public Integer likecount;
        public String faceUrl;
        public String tag;

        public OutBody1102() {
        }

        /**
         * This order differs from OutPara1101Item's constructor, which also takes a name and puts
         * faceUrl before time.
         */
        public OutBody1102(Integer vcid, Integer uid, String content, Long time, Integer likecount, String faceUrl, String tag) {
            this.vcid = vcid;
            this.uid = uid;
            this.content = content;
            this.time = time;
            this.time = time;
            this.likecount = likecount;
            this.faceUrl = faceUrl;
            this.tag = tag;
        }
    }
}
