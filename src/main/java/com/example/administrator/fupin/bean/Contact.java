/*
 * Plain holder for one contact's display fields, all kept as strings.
 */
package com.example.administrator.fupin.bean;

public class Contact {//用户联系人信息
    public String userName;
    public String photoUrl;
    public String name;
    public String address;
    public String onlineStatus;
}
