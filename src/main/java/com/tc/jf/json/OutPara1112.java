/*
 * Response holder whose body has the same four fields as OutBody1111 and OutBody1199. Unlike those
 * types, it offers a constructor that fills all four in one call.
 */
package com.tc.jf.json;

/**
 * 视频专辑的去广告
 */

public class OutPara1112 {
  public CommonOutHead head;
  public OutBody1112 body;

    public OutPara1112() {
    }

    public OutPara1112(CommonOutHead head, OutBody1112 body) {
        this.head = head;
        this.body = body;
    }

    public static class OutBody1112 {

        public Integer nid;
        public String author;
        public String title;
        public String[] video_url;

        public OutBody1112() {
        }

        /**
         * The videoUrl argument lands in the snake_case field video_url; the argument order is
         * nid, author, title, URLs.
         */
        public OutBody1112(Integer nid, String author, String title, String[] videoUrl) {

            this.nid=nid;
            this.title=title;
            this.author=author;
            this.video_url=videoUrl;
        }
    }
}
