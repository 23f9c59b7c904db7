package com.example.administrator.fupin.bean;

import java.util.List;

/**
 * Contact list reply. Here area is a single object, not a list as in AddressBean.
 */
public class ContactsListBean {

    /**
     * status : 1
     * message : 占位符
     * curTime : 1516944072
     * data : [{"id":"100","no":null,"loginName":null,"email":null,"phone":null,"mobile":null,"userType":"管理员","loginDate":null,"loginIp":null,"oldLoginIp":null,"oldLoginDate":null,"loginFlag":null,"createDate":null,"updateDate":null,"roleNames":"","isNewRecord":false,"admin":false,"photo":"1","remarks":null,"tokenFlag":"1","onlineStatus":"0","area":{"id":"2","name":"南京市","parentId":"1","isNewRecord":false,"sort":1}}]
     */

    public String status;
    public String message;
    public long curTime;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 100
         * no : null
         * loginName : null
         * email : null
         * phone : null
         * mobile : null
         * userType : 管理员
         * loginDate : null
         * loginIp : null
         * oldLoginIp : null
         * oldLoginDate : null
         * loginFlag : null
         * createDate : null
         * updateDate : null
         * roleNames :
         * isNewRecord : false
         * admin : false
         * photo : 1
         * remarks : null
         * tokenFlag : 1
         * onlineStatus : 0
         * area : {"id":"2","name":"南京市","parentId":"1","isNewRecord":false,"sort":1}
         */

        public String id;
        /**
         * name is absent from the sample reply. Keys missing from the JSON leave String fields
         * null.
         */
        public String name;
        public String no;
        public String loginName;
        public String email;
        public String phone;
        public String mobile;
        public String userType;
        /**
         * admin and isNewRecord are primitives, so a missing key reads as false.
         */
        public boolean admin;
        public String photo;
        public String remarks;
        public String tokenFlag;
        /**
         * onlineStatus arrives as a string such as "0", not as a boolean, so compare it as text.
         */
        public String onlineStatus;
        public boolean isNewRecord;
        public String loginFlag;
        public String roleNames;
        public String createDate;
        public String updateDate;
        /**
         * One area object per contact, with the same fields as the AreaBean in the other user
         * replies.
         */
        public AreaBean area;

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

            public String getName() {
                return name;
            }
        }
    }
}
