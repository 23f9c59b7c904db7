/*
 * Response model for a single user record: data is one DataBean object, not a list as in
 * SelfMessageBean. Besides profile strings, it is the only user model here that carries token and
 * messageFlag. Flags such as loginFlag, tokenFlag and messageFlag, and the isNewRecord and admin
 * booleans, are copied from the payload as they arrive, and nothing here checks or converts them.
 */
package com.example.administrator.fupin.bean;

public class UserDataBean {

    /**
     * status : 1
     * message : 占位符
     * curTime : 1516944072
     * data : {"id":"7","name":"4321","no":"","loginName":"4321","email":"","phone":"4444","mobile":"","userType":"产品经理","admin":false,"roleNames":"开发人员","loginFlag":"0","isNewRecord":false,"token":"<token>","photo":"1","remarks":"","tokenFlag":"1","messageFlag":"0","createDate":"2017-12-13 09:38:50","updateDate":"2018-01-11 14:41:45"}
     */

    public String status;
    public String message;
    public long curTime;
    public DataBean data;

    public static class DataBean {
        /**
         * id : 7
         * name : 4321
         * no :
         * loginName : 4321
         * email :
         * phone : 4444
         * mobile :
         * userType : 产品经理
         * admin : false
         * roleNames : 开发人员
         * loginFlag : 0
         * isNewRecord : false
         * token : <token>
         * photo : 1
         * remarks :
         * tokenFlag : 1
         * messageFlag : 0
         * createDate : 2017-12-13 09:38:50
         * updateDate : 2018-01-11 14:41:45
         */

        public String id;
        public String name;
        public String no;
        public String loginName;
        public String email;
        public String phone;
        public String mobile;
        public String userType;
        public boolean admin;
        public String roleNames;
        public String loginFlag;
        public boolean isNewRecord;
        public String token;
        public String photo;
        public String remarks;
        public String tokenFlag;
        public String messageFlag;
        public String createDate;
        /**
         * createDate and updateDate stay in the server's text format; nothing in this class parses
         * them into dates.
         */
        public String updateDate;
    }
}
