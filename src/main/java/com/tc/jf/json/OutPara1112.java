package com.tc.jf.json;

/**
 * 视频专辑的去广告
 */

public class OutPara1112 {
  public CommonOutHead head;
  public OutPara1112$OutBody1112 body;

    public OutPara1112() {
    }

    /**
     * Stores both references unchecked, so body may be null.
     */
    public OutPara1112(CommonOutHead head, OutPara1112$OutBody1112 body) {
        this.head = head;
        this.body = body;
    }
}
