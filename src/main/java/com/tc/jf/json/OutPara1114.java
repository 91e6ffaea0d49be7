package com.tc.jf.json;

/**
 * 获取点赞数和当前点个人是否点赞
 */

public class OutPara1114 {

    public CommonOutHead head;
    public OutPara1114$OutBody1114 body;

    public OutPara1114() {
    }

    /**
     * Stores head and body as given, null included.
     */
    public OutPara1114(CommonOutHead head, OutPara1114$OutBody1114 body) {
        this.head = head;
        this.body = body;
    }

}
