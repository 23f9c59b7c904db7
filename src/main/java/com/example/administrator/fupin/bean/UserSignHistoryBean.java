/*
 * Response model for a list of sign records. Each DataBean holds signName, signTime, signAddress,
 * the lng and lat strings and a trimmed UserBean.
 */
package com.example.administrator.fupin.bean;

import java.util.List;

public class UserSignHistoryBean {

    /**
     * status : 1
     * message : 占位符
     * curTime : 1516944072
     * data : [{"id":"1","signName":"测试","signTime":"2018-01-23 18:35:20","signAddress":"奥体","lng":"118.46667098999023","lat":"31.99046287536621","isNewRecord":false,"user":{"id":"7","isNewRecord":false,"admin":false,"roleNames":"","loginFlag":"0"}}]
     */

    public String status;
    public String message;
    public long curTime;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 1
         * signName : 测试
         * signTime : 2018-01-23 18:35:20
         * signAddress : 奥体
         * lng : 118.46667098999023
         * lat : 31.99046287536621
         * isNewRecord : false
         * user : {"id":"7","isNewRecord":false,"admin":false,"roleNames":"","loginFlag":"0"}
         */

        public String id;
        public String signName;
        public String signTime;
        public String signAddress;
        /**
         * lng and lat are decimal strings, not numbers, so callers must parse them; for example,
         * Double.parseDouble on the sample lng gives about 118.4667.
         */
        public String lng;
        public String lat;
        public boolean isNewRecord;
        public UserBean user;

        /**
         * Trimmed user record with only id, roleNames and flags. It matches the user object in
         * LivingDataBean but is declared as a separate type.
         */
        public static class UserBean {
            /**
             * id : 7
             * isNewRecord : false
             * admin : false
             * roleNames :
             * loginFlag : 0
             */

            public String id;
            public boolean isNewRecord;
            public boolean admin;
            public String roleNames;
            public String loginFlag;
        }
    }
}
