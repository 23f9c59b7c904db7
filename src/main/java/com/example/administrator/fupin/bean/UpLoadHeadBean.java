package com.example.administrator.fupin.bean;

/**
 * data is a plain relative path string here, not an object.
 */
public class UpLoadHeadBean {

    /**
     * status : 1
     * message : 占位符
     * curTime : 1516944072
     * data : /userfiles/7/photo/18506850-2.jpg
     */

    public String status;
    public String message;
    public long curTime;
    public String data;
}
