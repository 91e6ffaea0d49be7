/*
 * Request that pairs the common head with a body of two strings, a face URL and a timestamp, set
 * directly or through the constructors.
 */
package com.tc.jf.json;

/**
 * Name:上传头像
 */
public class InPara1431 {
    public CommonInHead head;
    public InBody1431 body;

    public InPara1431() {
    }

    public InPara1431(CommonInHead head, InBody1431 body) {
        this.head = head;
        this.body = body;
    }

    public static class InBody1431 {
        public String faceUrl;
        /**
         * This timestamp is a String, unlike the long timestamps in other bodies, so it is written
         * as quoted text.
         */
        public String timestamp;

        public InBody1431() {
        }

        public InBody1431(String faceUrl, String timestamp) {
            this.faceUrl = faceUrl;
            this.timestamp = timestamp;
        }
    }
}
