package com.valrador.tools.request;

/**
 * 类 描 述 : 网络请求控制类
 */
public class ReqConfig {

    //BASE_URL
    public static final String BASE_TESTURL = "http://www.server.example:8168/App/";

    // 微信 GEt 获取 Access Token 值
    public static final String WEI_Xin_BASE = "https://api.weixin.qq.com/";
    //微信登录 登录
    public static final String WEIXIN_LOGIN = "sns/";



    //Sponsor_Cargo
    //赞助分类
    public static final String Pth_SponAnLi_Ctro = "Pth_SponAnLi_Ctro/";
    //Register_Login
    //注册登录控制包
    public static final String Pth_LogReg_Ctro = "Pth_LogReg_Ctro/";
    //Push_Cargo
    //推送控制包
    public static final String Pth_Push_Ctro = "Pth_Push_Ctro/";
    //RealName_Cargo
    //实名认证控制包
    public static final String Pth_Cer_Ctro = "Pth_Cer_Ctro/";
    //Potential service
    public static final String Pth_demand_Ctro = "Pth_demand_Ctro/";
    //member packets
    public static final String Pth_Member_Ctro = "Pth_Member_Ctro/";
    //Active packet control
    public static final String Pth_Active_Ctro = "Pth_Active_Ctro/";
    //event grouper
    public static final String Pth_Event_Ctro = "Pth_Event_Ctro/";
    //Retrieval Research Collector
    public static final String Pth_Search_Ctro = "Pth_Search_Ctro/";
    //Personal Information Controller
    public static final String Pth_Personal_Ctro = "Pth_Personal_Ctro/";
    //Home Identification Controller
    public static final String Pth_Home_Ctro = "Pth_Home_Ctro/";
    //Home application controller
    public static final String Pth_HomeaApp_Ctro = "Pth_HomeaApp_Ctro/";
    //community
    public static final String Pth_CityHouTai_Ctro = "Pth_CityHouTai_Ctro/";
    //News Backstage
    public static final String Pth_NewsHouTai_Ctro = "Pth_NewsHouTai_Ctro/";
    //User Backstage
    public static final String Pth_UserHouTai_Ctro = "Pth_UserHouTai_Ctro/";
    //Version Management
    public static final String Pth_VersionHouTai_Ctro = "Pth_VersionHouTai_Ctro/";
    //Payment
    public static final String Pay_shop = "Pay_shop/";
    //Feedback
    public static final String Pth_FeedBack_Ctro = "Pth_FeedBack_Ctro/";
}
