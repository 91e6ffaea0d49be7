package com.tc.jf.json;

/**
 * 音频专辑去广告
 */

public class OutPara1113 {
    public CommonOutHead head;
    public OutPara1113$OutBody1113 body;

    public OutPara1113() {
    }

    /**
     * There is no validation; head and body are kept as passed.
     */
    public OutPara1113(CommonOutHead head, OutPara1113$OutBody1113 body) {
        this.head = head;
        this.body = body;
    }
}
