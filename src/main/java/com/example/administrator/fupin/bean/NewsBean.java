/*
 * Holds title, articleData, createDate and image for one item, all as strings.
 */
package com.example.administrator.fupin.bean;

public class NewsBean {
    public String title;
    public String articleData;
    public String createDate;
    public String image;
}
