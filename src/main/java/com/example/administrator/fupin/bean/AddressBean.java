/*
 * Same two-level region shape as AddBean, with two differences. Both lists start as empty
 * ArrayLists, so a parser that builds objects through the no-argument constructor leaves them
 * non-null when the key is absent. Only AreaBean implements Serializable, so a single child area
 * can be placed in an Intent or Bundle, while DataBean and the outer response cannot.
 */
package com.example.administrator.fupin.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressBean {

    /**
     * status : 1
     * message : 占位符
     * curTime : 1516944072
     * data : [{"id":"1","name":"江苏省","parentId":"0","isNewRecord":false,"sort":0,"area":[{"id":"2","name":"南京市","parentId":"1","isNewRecord":false,"sort":1}]}]
     */

    public String status;
    public String message;
    public long curTime;
    public List<DataBean> data = new ArrayList<>();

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
        public List<AreaBean> area = new ArrayList<>();

        public static class AreaBean implements Serializable {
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
