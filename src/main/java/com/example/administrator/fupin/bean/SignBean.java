/*
 * Status-only response: status, message and curTime, with no data field.
 */
package com.example.administrator.fupin.bean;

public class SignBean {
    public String status;
    public String message;
    public long curTime;
}
