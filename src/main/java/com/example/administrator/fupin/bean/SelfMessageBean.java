/*
 * Response model for a user profile that is returned as a list. data is a List even though the
 * sample holds one entry. Each DataBean carries login and contact strings, roleNames, photo, the
 * string flags loginFlag and tokenFlag, and a nested AreaBean for the region.
 */
package com.example.administrator.fupin.bean;

import java.util.List;

public class SelfMessageBean {

    /**
     * status : 1
     * message : 占位符
     * curTime : 1516944072
     * data : [{"id":"7","name":"系统管理员","no":"","loginName":"4321","email":"","phone":"","userType":"系统管理角色","isNewRecord":false,"admin":false,"roleNames":"开发人员","loginFlag":"0","area":{"id":"2","name":"南京市","parentId":"1","isNewRecord":false,"sort":1},"photo":"1","remarks":"","tokenFlag":"1","createDate":null,"updateDate":null}]
     */

    public String status;
    public String message;
    public long curTime;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 7
         * name : 系统管理员
         * no :
         * loginName : 4321
         * email :
         * phone :
         * userType : 系统管理角色
         * isNewRecord : false
         * admin : false
         * roleNames : 开发人员
         * loginFlag : 0
         * area : {"id":"2","name":"南京市","parentId":"1","isNewRecord":false,"sort":1}
         * photo : 1
         * remarks :
         * tokenFlag : 1
         * createDate : null
         * updateDate : null
         */

        public String id;
        public String name;
        public String no;
        public String loginName;
        public String email;
        public String phone;
        /**
         * mobile has no key in the sample payload, so it stays null unless the server sends it.
         */
        public String mobile;
        public String userType;
        public boolean isNewRecord;
        public boolean admin;
        public String roleNames;
        public String loginFlag;
        public AreaBean area;
        public String photo;
        public String remarks;
        public String tokenFlag;
        /**
         * createDate and updateDate are null in the sample, so readers must allow them to be
         * missing even though they are declared.
         */
        public String createDate;
        public String updateDate;

        /**
         * A region record with the same shape as SearchBean's AreaBean, but a distinct Java type,
         * so values cannot be passed between the two without copying fields.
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
