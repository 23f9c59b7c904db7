/*
 * Response model for one picture entry: data is a single DataBean, not a list as in
 * PictureListBean. The sample's picUrl key has no matching field, so a by-name parser drops it.
 * image holds a path starting with a slash, not a full address.
 */
package com.example.administrator.fupin.bean;

public class PictureDetailBean {

    /**
     * status : 1
     * message : 占位符
     * curTime : 1516944072
     * data : {"id":"14","title":"附2个2017/The-2nd-2017报读汇总明细","isNewRecord":false,"image":"/userfiles/1/images/pic/E7F40740-27C9-498C-9CAC-83F29175B2BA.png","picUrl":"附2个2017/The-2nd-2017报读汇总明细","content":"附2个2017/The-2nd-2017报读汇总明细"}
     */

    public String status;
    public String message;
    public long curTime;
    public DataBean data;

    public static class DataBean {
        /**
         * id : 14
         * title : 附2个2017/The-2nd-2017报读汇总明细
         * isNewRecord : false
         * image : /userfiles/1/images/pic/E7F40740-27C9-498C-9CAC-83F29175B2BA.png
         * picUrl : 附2个2017/The-2nd-2017报读汇总明细
         * content : 附2个2017/The-2nd-2017报读汇总明细
         */

        public String id;
        public String title;
        public boolean isNewRecord;
        public String image;
        public String content;

    }
}
