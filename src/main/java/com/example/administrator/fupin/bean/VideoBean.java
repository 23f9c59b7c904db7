/*
 * Response model for the video list that VideoFragment parses with Gson. There, each entry's image
 * and vedioUrl are appended to GlobalContants.URL_Head2 to form full addresses.
 */
package com.example.administrator.fupin.bean;

import java.util.ArrayList;
import java.util.List;

public class VideoBean {
    /**
     * status : 1
     * message : 占位符
     * curTime : 1516944072
     * data : [{"id":"1","title":"我与地坛","isNewRecord":false,"image":"/userfiles/1/images/vedio/6D9353FC-22AB-4588-8826-E150D3EC2704.png","vedioUrl":"","content":"353FC-22AB-4588-8826-E150D3EC2704 "}]
     */

    public String status;
    public String message;
    public long curTime;
    /**
     * Starts empty, so VideoFragment's loop over data and its adapter's size call have a list when
     * the key is absent.
     */
    public List<DataBean> data = new ArrayList<>();

    public static class DataBean {
        /**
         * id : 1
         * title : 我与地坛
         * isNewRecord : false
         * image : /userfiles/1/images/vedio/6D9353FC-22AB-4588-8826-E150D3EC2704.png
         * vedioUrl :
         * content : 353FC-22AB-4588-8826-E150D3EC2704
         */

        public String id;
        public String title;
        public boolean isNewRecord;
        public String image;
        public String vedioUrl;
        public String content;
    }
}
