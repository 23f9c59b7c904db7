/*
 * Minimal response holding only status and curTime, with no message or data.
 */
package com.example.administrator.fupin.bean;

public class StopLivingBean {

    /**
     * status : 1
     * curTime : 1516427575
     */

    public String status;
    public long curTime;
}
