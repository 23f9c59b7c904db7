/*
 * Holds the logged-in NIM account in one static field; clear resets it to null.
 */
package com.example.administrator.fupin.global;

public class DemoCache {
    // 当前登录的云信帐号
    private static String account;

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static void clear() {
        account = null;
    }
}
