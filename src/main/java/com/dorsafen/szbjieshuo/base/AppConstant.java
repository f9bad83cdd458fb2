/*
 * Shared mutable statics: the server base URL that every request builds on, and two strings that
 * stay empty until something assigns them.
 */
package com.dorsafen.szbjieshuo.base;

public class AppConstant {
    // 备案号与产品id，由 getAppInfo 返回
    public static String ICP_NUM = "";
    public static String PRODUCT_ID = "";
    // 服务器地址，可用 -Dszbjieshuo.server=http://host:port/renren-api/ 指向另一台服务器
    public static String SERVER = System.getProperty("szbjieshuo.server", "http://203.0.113.10:8081/renren-api/");
}
