/*
 * Response model for a list of broadcast entries. Each DataBean carries the id, broadcastName,
 * broadcastCid, pushurl, the three pull addresses and a trimmed UserBean. In the sample,
 * broadcastCid and every address string are empty, so readers must treat an empty string as well
 * as null as "not set".
 */
package com.example.administrator.fupin.bean;

import java.util.List;

public class LivingDataBean {

    /**
     * status : 1
     * message : 占位符
     * curTime : 1516944072
     * data : [{"id":"27","broadcastName":"测试我的直播","broadcastCid":"","isNewRecord":false,"rtmppullurl":"","httppullurl":"","user":{"id":"7","isNewRecord":false,"admin":false,"roleNames":"","loginFlag":"0"},"pushurl":""}]
     */

    public String status;
    public String message;
    public long curTime;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 27
         * broadcastName : 测试我的直播
         * broadcastCid :
         * isNewRecord : false
         * rtmppullurl :
         * httppullurl :
         * user : {"id":"7","isNewRecord":false,"admin":false,"roleNames":"","loginFlag":"0"}
         * pushurl :
         */

        public String id;
        public String broadcastName;
        public String broadcastCid;
        public boolean isNewRecord;
        public String rtmppullurl;
        /**
         * hlspullurl has no key in the sample payload, so it stays null whenever the server omits
         * it.
         */
        public String hlspullurl;
        public String httppullurl;
        public UserBean user;
        public String pushurl;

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
