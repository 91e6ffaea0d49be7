/*
 * Holds four public string fields; every InPara class here carries one as its head field, filled
 * directly or through the four-argument constructor.
 */
package com.tc.jf.json;

public class CommonInHead {
    public String cmd;		//当前命令协议号
    public String timestamp;	//当前的时间戳
    public String os;		//操作系统
    public String version;	//客户端版本

    public CommonInHead() {
        super();
    }

    public CommonInHead(String cmd, String timestamp, String os, String version) {
        super();
        this.cmd = cmd;
        this.timestamp = timestamp;
        this.os = os;
        this.version = version;
    }
}
