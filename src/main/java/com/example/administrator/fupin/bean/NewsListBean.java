/*
 * Same four string fields as NewsBean, declared as a separate, unrelated type.
 */
package com.example.administrator.fupin.bean;

public class NewsListBean {
    public String title;
    public String articleData;
    public String createDate;
    public String image;
}
