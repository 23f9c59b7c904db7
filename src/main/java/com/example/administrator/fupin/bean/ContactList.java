/*
 * Declares no fields or methods, so it carries no data.
 */
package com.example.administrator.fupin.bean;

public class ContactList {//全部联系人
}
