/*
 * Response model for a two-level region list, with public fields named after the JSON keys.
 * status, message and curTime wrap data, a list of DataBean entries, and each entry nests its own
 * area list of AreaBean children. A child's parentId holds its parent's id, as in the sample where
 * the child's parentId matches the top entry's id. No field has an initializer, so a list whose
 * key is missing stays null.
 */
package com.example.administrator.fupin.bean;

import java.util.List;

public class AddBean {

    /**
     * status : 1
     * message : 占位符
     * curTime : 1516944072
     * data : [{"id":"1","name":"江苏省","parentId":"0","isNewRecord":false,"sort":0,"area":[{"id":"2","name":"南京市","parentId":"1","isNewRecord":false,"sort":1}]}]
     */

    public String status;
    public String message;
    public long curTime;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : 1
         * name : 江苏省
         * parentId : 0
         * isNewRecord : false
         * sort : 0
         * area : [{"id":"2","name":"南京市","parentId":"1","isNewRecord":false,"sort":1}]
         */

        public String id;
        public String name;
        public String parentId;
        public boolean isNewRecord;
        public int sort;
        public List<AreaBean> area;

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
