/*
 * Command 1405 request whose body is one int gender, with 1 and 0 as the codes given in the field
 * note.
 */
package com.tc.jf.json;

/**
 * Cmd:1405
 * 修改性别
 */
public class InPara1405 {
    public CommonInHead head;
    public InBody1405 body;

    public static class InBody1405 {

//        "gender"://1,男
        //0,女
        public int gender;
    }
}
