/*
 * Reply holder pairing a numeric result code with a link string in data.
 */
package com.dorsafen.szbjieshuo.bean;

public class ProxyConfig {
    private int code;
    private String data;// 协议链接

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
