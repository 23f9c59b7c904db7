package com.example.administrator.fupin.bean;

import java.util.List;

/**
 * Contact list reply, the same JSON as ContactsListBean, read through getters.
 */
public class AllContacts {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String loginName;
        private String onlineStatus;
        private String photo;
        private String name;
        private AreaBean area;

        public String getLoginName() {
            return loginName;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public AreaBean getArea() {
            return area;
        }

        public static class AreaBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
