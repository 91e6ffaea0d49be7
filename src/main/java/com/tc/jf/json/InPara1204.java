/*
 * Pairs a CommonInHead head with a body of an Integer bid and a comment string.
 */
package com.tc.jf.json;

public class InPara1204 {
    public CommonInHead head;
    public InBody1204 body;

    public InPara1204() {
        super();
    }

    public InPara1204(CommonInHead head, InBody1204 body) {
        super();
        this.head = head;
        this.body = body;
    }

    public static class InBody1204 {
        public Integer bid;
        public String comment;

        public InBody1204() {
            super();
        }

        /**
         * bid may be passed as null; comment is stored as given.
         */
        public InBody1204(Integer bid, String comment) {
            super();
            this.bid = bid;
            this.comment = comment;
        }
    }

}
