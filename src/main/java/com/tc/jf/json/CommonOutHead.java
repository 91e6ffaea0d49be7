/*
 * Public holder for an integer errorCode and its errorMsg text.
 */
package com.tc.jf.json;

public class CommonOutHead {
    public int errorCode;
    public String errorMsg;
}
