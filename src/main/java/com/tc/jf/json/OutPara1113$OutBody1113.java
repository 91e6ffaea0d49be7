package com.tc.jf.json;

public class OutPara1113$OutBody1113 {

    /**
     * A single sub here, not an array as in the other audio bodies.
     */
    public OutPara1108sub sub;

    public OutPara1113$OutBody1113() {
    }

    public OutPara1113$OutBody1113(OutPara1108sub sub) {

        this.sub=sub;
    }
}
