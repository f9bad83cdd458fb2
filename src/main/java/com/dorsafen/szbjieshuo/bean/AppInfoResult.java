/*
 * Read-only holder for an app-info reply whose data object carries a registration code and an id;
 * no field has a setter.
 */
package com.dorsafen.szbjieshuo.bean;

public class AppInfoResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String registerCode;// 备案号
        private String id;

        public String getRegisterCode() {
            return registerCode;
        }

        public String getId() {
            return id;
        }
    }
}
