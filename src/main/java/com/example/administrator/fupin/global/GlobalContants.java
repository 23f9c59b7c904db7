/*
 * Builds every server address the app calls by joining a base, taken from the fupin.server system
 * property or the built-in default, with fixed paths. URL_Head adds the /taihold prefix used by
 * the API endpoints, while URL_Head2 serves the HTML policy pages. The fields are static but not
 * final. Each derived URL is concatenated once, when the class initializes, so reassigning
 * URL_Head later leaves the other fields unchanged.
 */
package com.example.administrator.fupin.global;

public class GlobalContants {



    /**
     * Example: with fupin.server set to S, this is S + "/taihold", and URL_LOGIN becomes S +
     * "/taihold/frontUser/login"; the property must be set before this class is first used.
     */
    public static  String URL_Head=System.getProperty("fupin.server","http://203.0.113.10:8020")+"/taihold";
    /**
     * Same base without /taihold; only URL_JIZHI, URL_POLICY and URL_GUIHUA use it.
     */
    public static  String URL_Head2=System.getProperty("fupin.server","http://203.0.113.10:8020");

    //签到
    public static  String URL_SIGN=URL_Head+"/sign/setSign";
    //搜索结果
    public static  String URL_SEARCH=URL_Head+"/getUser/userName";
    //根据builds获取人员列表
    public static  String URL_CONTACTS=URL_Head+"/getUser/userFrom";

    //机制
    public static  String URL_JIZHI=URL_Head2+"/fp/poverty/povertyPolicy.html";
    //政策
    public static  String URL_POLICY=URL_Head2+"/fp/poverty/povertyPolicyParent.html";
    //规划
    public static  String URL_GUIHUA=URL_Head2+"/fp/poverty/povertyPolicyParentMakel.html";

    //保存个人信息
    public static  String URL_SAVE_MESSAGE=URL_Head+"/upUser/updateuser";
    //上传头像icon
    public static  String URL_UPLOAD_HEADVIEW=URL_Head+"/frontUser/uploadImage";
    //查看自己的个人信息
    public static  String URL_SELF_MESSAGE=URL_Head+"/getUser/userList";
    //根据Id得到签到列表
    public static  String URL_SIGN_USERLIST=URL_Head+"/sign/getSginUserList";
    //根据用户得到签到列表（后台会自动带入用户ID去获取签到列表）
    public static  String URL_USERID_SIGNLIST=URL_Head+"/sign/getUserIdSginList";
    //得到签到列表
    public static  String URL_ALL_SIGNLIST=URL_Head+"/sign/getSginList";
    //根据地区编号获取地区扶贫列表
    public static  String URL_POOR_FAMILY=URL_Head+"/poorFamily/h5getpoorFamilyList";
    //地区扶贫列表
    public static  String URL_POOR_DIQU=URL_Head+"/poorFamily/h5getpoorFamilyList";
    //登录
    public static  String URL_LOGIN=URL_Head+"/frontUser/login";
    //图片--资料展示列表url
    public static  String URL_PICTURE_LIST=URL_Head+"/cmsStudyImage/getCmsStudyImageList";
    //图片介绍的详情页面图片列表--url
    public static  String URL_PICTURE_DETAIL=URL_Head+"/cmsStudyImage/getCmsStudyImageIdList";
    //我要开播
    public static  String URL_START_LIVING=URL_Head+"/broadcast/createBroadcast";
    //根据城市编号查询区
    public static  String URL_AREA=URL_Head+"/frontArea/getAreaList";
    //宣传视频
    public static  String URL_VIDEO=URL_Head+"/cmsStudyVedio/getCmsStudyVedioList";
    //关闭直播
    public static  String URL_END_LIVING=URL_Head+"/broadcast/updateBroadcast";
    //加载新闻信息列表
    public static  String URL_NEWS=URL_Head+"/article/h5getarticle";
}
