/*
 * Response holder marked Serializable, with the common out head and a body of author, nid, title
 * and video_url.
 */
package com.tc.jf.json;

import java.io.Serializable;

/**
 * 获取微课列表
 */
public class OutPara1101 implements Serializable {
    public OutBody1101 body;
    public CommonOutHead head;

    public static class OutBody1101 {
        public String author;
        public Integer nid;
        public String title;
        public String video_url;
    }
}
