/*
 * Response model for the picture list that PictureFragment parses with Gson and hands to
 * PictureAdapter; the sample's picUrl key has no field and is skipped.
 */
package com.example.administrator.fupin.bean;

import java.util.ArrayList;
import java.util.List;

public class PictureListBean {

    /**
     * status : 1
     * message : 占位符
     * curTime : 1516944072
     * data : [{"id":"14","title":"附2个2017/The-2nd-2017报读汇总明细","isNewRecord":false,"image":"/userfiles/1/images/pic/E7F40740-27C9-498C-9CAC-83F29175B2BA.png","picUrl":"","content":"附2个2017/The-2nd-2017报读汇总明细 "}]
     */

    public String status;
    public String message;
    public long curTime;
    /**
     * Starts empty so that PictureFragment's data.isEmpty() check has a list to test when the key
     * is absent; an empty list makes that fragment keep what it already shows.
     */
    public List<DataBean> data = new ArrayList<>();

    public static class DataBean {
        /**
         * id : 14
         * title : 附2个2017/The-2nd-2017报读汇总明细
         * isNewRecord : false
         * image : /userfiles/1/images/pic/E7F40740-27C9-498C-9CAC-83F29175B2BA.png
         * picUrl :
         * content : 附2个2017/The-2nd-2017报读汇总明细
         */

        public String id;
        public String title;
        public boolean isNewRecord;
        public String image;
        public String content;
    }
}
