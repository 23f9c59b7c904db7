/*
 * Response model for a list of user records. Each DataBean holds login, contact and role strings,
 * the admin and isNewRecord booleans, and a nested AreaBean for the user's region. Dates and flags
 * are kept as strings: loginDate and createDate stay in the server's text format, and loginFlag
 * and tokenFlag arrive as strings such as "0". Nothing here converts them.
 */
package com.example.administrator.fupin.bean;

import java.util.List;

public class SearchBean {

    /**
     * status : 1
     * message : 占位符
     * curTime : 1516944072
     * data : [{"id":"2","no":"5","userType":"管理员","loginDate":"2017-12-28 15:03:42","oldLoginIp":null,"oldLoginDate":null,"loginFlag":"0","createDate":"2017-12-27 13:50:30","updateDate":"2017-12-27 16:29:00","roleNames":"","isNewRecord":false,"admin":false,"photo":null,"remarks":"","tokenFlag":"0","area":{"id":"2","name":"南京市","parentId":"1","isNewRecord":false,"sort":1}}]
     */

    public String status;
    public String message;
    public long curTime;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 2
         * no : 5
         * userType : 管理员
         * loginDate : 2017-12-28 15:03:42
         * oldLoginIp : null
         * oldLoginDate : null
         * loginFlag : 0
         * createDate : 2017-12-27 13:50:30
         * updateDate : 2017-12-27 16:29:00
         * roleNames :
         * isNewRecord : false
         * admin : false
         * photo : null
         * remarks :
         * tokenFlag : 0
         * area : {"id":"2","name":"南京市","parentId":"1","isNewRecord":false,"sort":1}
         */

        public String id;
        /**
         * name, loginName, email, phone, mobile and loginIp have no key in the sample payload, so
         * they stay null unless the server sends them.
         */
        public String name;
        public String no;
        public String loginName;
        public String email;
        public String phone;
        public String mobile;
        public String userType;
        public String loginDate;
        public String loginIp;
        public String oldLoginIp;
        public String oldLoginDate;
        public String loginFlag;
        public String createDate;
        public String updateDate;
        public String roleNames;
        public boolean isNewRecord;
        public boolean admin;
        public String photo;
        public String remarks;
        public String tokenFlag;
        public AreaBean area;

        /**
         * Same region shape as the area entries in AddressBean, but declared again as its own
         * nested type, so the two cannot be assigned to each other.
         */
        public static class AreaBean {
            /**
             * id : 2
             * name : 南京市
             * parentId : 1
             * isNewRecord : false
             * sort : 1
             */

            public String id;
            public String name;
            public String parentId;
            public boolean isNewRecord;
            public int sort;
        }
    }
}
