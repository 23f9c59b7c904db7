package com.example.administrator.fupin.bean;

import java.util.List;

/**
 * Contact list reply, the same JSON as ContactsListBean, read through getters.
 */
public class AllContacts extends ContactsListBean {

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }
}
