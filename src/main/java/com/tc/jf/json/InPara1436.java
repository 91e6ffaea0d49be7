/*
 * Request that holds the common head and a body of old and new password strings, both null until
 * they are set.
 */
package com.tc.jf.json;

/**
 *修改用户密码
 *
 */
public class InPara1436 {

    public CommonInHead head;
    public InBody1436 body;

    public InPara1436() {
    }

    public InPara1436(CommonInHead head, InBody1436 body) {
        this.head = head;
        this.body = body;
    }

    public static class InBody1436 {
        /**
         * The explicit null is the same as the field default; with fastjson's default settings, a
         * body left this way is written without either key.
         */
        public String oldpwd = null;//原密码（登录密码）
        public String newpwd = null;//新密码（找回密码）

        public InBody1436() {
        }

        public InBody1436(String oldpwd, String newpwd) {
            this.oldpwd = oldpwd;
            this.newpwd = newpwd;
        }
    }
}
