/*
 * Declares the Retrofit contract for the app's HTTP calls. Each abstract method maps to one POST
 * endpoint, and Retrofit generates the implementation that turns the arguments into query
 * parameters, form fields or multipart parts and parses the reply into the declared bean. Calls
 * return RxJava 1 Observables, which are cold: nothing is sent until subscription, and each new
 * subscription sends the request again. Most endpoints answer in a BaseBean envelope, while
 * access_token and userinfo are parsed straight into their own beans. No state is held here; base
 * URL, converter and call adapter all come from the Retrofit instance that creates the interface.
 */
package com.valrador.tools.request;

import com.valrador.bean.BaseBean;
import com.valrador.bean.SearchDetaListBean;
import com.valrador.bean.VserionBean;
import com.valrador.bean.activity.ActivityIsSupplierBean;
import com.valrador.bean.activity.ActivityUserBean;
import com.valrador.bean.activity.ActivityUserDataBean;
import com.valrador.bean.activity.BiddersBean;
import com.valrador.bean.activity.DemandBean;
import com.valrador.bean.activity.DemandDetailsBean;
import com.valrador.bean.activity.order.OrderDetailsBean;
import com.valrador.bean.activity.order.OrderListBean;
import com.valrador.bean.home.BannerBean;
import com.valrador.bean.home.CaseDetailsBean;
import com.valrador.bean.home.CaseListBean;
import com.valrador.bean.home.HomeDemandTypeBean;
import com.valrador.bean.home.HotCityBean;
import com.valrador.bean.home.HuanZanBean;
import com.valrador.bean.home.NewsBean;
import com.valrador.bean.home.NewsDemandBean;
import com.valrador.bean.home.NewsDetailsBean;
import com.valrador.bean.home.SpecialImageBean;
import com.valrador.bean.me.ActivityBugetTestBean;
import com.valrador.bean.me.MeActivityDetailsBean;
import com.valrador.bean.me.MeActivityListBean;
import com.valrador.bean.me.MsgCountBean;
import com.valrador.bean.me.MsgDetailsBean;
import com.valrador.bean.me.MsgIsTrueBean;
import com.valrador.bean.me.StarCountBean;
import com.valrador.bean.me.SupplierPersonlCommentBean;
import com.valrador.bean.supplier.SupplierBean;
import com.valrador.bean.supplier.SupplierDetailsCommentBean;
import com.valrador.bean.supplier.SupplierPersonalBean;
import com.valrador.bean.supplier.SupplierTuijianBean;
import com.valrador.bean.user.LoginUserBean;
import com.valrador.bean.user.VipSetmealBean;
import com.valrador.bean.user.VipUSERDataBean;
import com.valrador.bean.weixin.WeixinPayBean;
import com.valrador.bean.weixin.Weixinaccess_tokenBean;
import com.valrador.bean.weixin.WeixinuserinfoBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface RequestService {
    //消息详情
    @POST("Pth_Push_Ctro/listPush")
    Observable<BaseBean<List<MsgDetailsBean>>> listPush(@Query("pthUserNo") String pthUserNo,
                                                        @Query("pthType") String pthType
            , @Query("curPage") int curPage);

    //是否登录过微信
    @FormUrlEncoded
    @POST("Pth_LogReg_Ctro/pthLogin")
    Observable<BaseBean<LoginUserBean>> pthLoginWeixin(@Query("loginOpenid") String loginOpenid,
                                                       @Field("loginToken") String loginToken
            , @Query("loginType") String loginType
            , @Query("uphoneType") String uphoneType
            , @Query("pthLoginBiaoShi") String pthLoginBiaoShi
    );

    //登录
    @FormUrlEncoded
    @POST("Pth_LogReg_Ctro/pthLogin")
    Observable<BaseBean<LoginUserBean>> pthLogin(@Query("loginOpenid") String loginOpenid,
                                                 @Field("loginToken") String loginToken
            , @Query("loginType") String loginType
            , @Query("uphoneType") String uphoneType
            , @Query("pthLoginBiaoShi") String pthLoginBiaoShi
    );

    //登录
    @FormUrlEncoded
    @POST("Pth_LogReg_Ctro/pthLogin")
    Observable<BaseBean<LoginUserBean>> pthLoginPhone(@Query("loginOpenid") String loginOpenid,
                                                      @Field("SMSCode") String loginToken
            , @Query("loginType") String loginType
            , @Query("uphoneType") String uphoneType
            , @Query("pthLoginBiaoShi") String pthLoginBiaoShi
    );

    //登录
    @FormUrlEncoded
    @POST("Pth_LogReg_Ctro/add_pth_register")
    Observable<BaseBean<LoginUserBean>> add_pth_registerWeixin(@Query("openid") String openid,
                                                               @Query("pthUserPhone") String pthUserPhone
            , @Field("pthUserPassword") String pthUserPassword
            , @Field("SMSCode") String SMSCode
            , @Query("pthLoginType") String pthLoginType
    );

    //数据埋点步骤一加拿问卷
    @FormUrlEncoded
    @POST("Pth_Active_Ctro/add_active")
    Observable<BaseBean> add_active(@FieldMap Map<String, Object> file);


    /**
     * 最新动态
     */
    @POST("Pth_NewsHouTai_Ctro/list_News")
    Observable<BaseBean<List<NewsBean>>> list_News(@Query("curPage") int curPage,
                                                   @Query("login_type") int login_type
    );

    /**
     * 最新动态详情
     *
     * @return
     */
    @POST("Pth_NewsHouTai_Ctro/list_News2")
    Observable<BaseBean<NewsDetailsBean>> list_News2(@Query("pthNewsId") String pthNewsId
    );

    /**
     * 首页案例
     *
     * @param curPage
     * @return
     */
    @POST("Pth_SponAnLi_Ctro/listAnLi")
    Observable<BaseBean<List<CaseListBean>>> listAnLi(@Query("curPage") int curPage
    );

    /**
     * 案例详情
     */
    @POST("Pth_SponAnLi_Ctro/loadAnLi")
    Observable<BaseBean<CaseDetailsBean>> loadAnLi(@Query("searchNo") String searchNo
    );

    /**
     * 点赞列表
     */
    @POST("Pth_SponAnLi_Ctro/listShop")
    Observable<BaseBean<List<HuanZanBean>>> listShop(
    );

    /**
     * 热门城市
     */
    @POST("Pth_CityHouTai_Ctro/listCity_App")
    Observable<BaseBean<List<HotCityBean>>> listCity(
    );

    /**
     * 美缸项目
     */
    @POST("Pth_HomeaApp_Ctro/listAppProject")
    Observable<BaseBean<List<SpecialImageBean>>> listAppProject(@Query("ustate") String ustate
    );

    /**
     * 加载询价
     */
    @POST("Pth_Search_Ctro/listSearch")
    Observable<BaseBean<List<SearchDetaListBean>>> listSearch(@Query("pthSearch") String pthSearch,
                                                              @Query("curPage") int curPage
    );

    /**
     * 主页广告
     * 1广告 2扫一扫
     */
    @POST("Pth_UserHouTai_Ctro/list_bannerAPP_p")
    Observable<BaseBean<List<BannerBean>>> list_bannerAPP_p(@Query("pthState") String pthState
    );

    /**
     * 判断是否为供应商
     *
     * @param pthUserNo
     * @return
     */
    @POST("Pth_Home_Ctro/load_home_user")
    Observable<BaseBean<ActivityIsSupplierBean>> load_home_user(@Query("pthUserNo") String pthUserNo
    );

    /**
     * 招聘类型
     *
     * @return
     */
    @POST("Pth_Event_Ctro/list_Class")
    Observable<BaseBean<List<HomeDemandTypeBean>>> list_Class(@Query("pthState") String pthState
    );

    /**
     * 需求库最热items
     *
     * @return
     */
    @POST("Pth_demand_Ctro/list_active_hot")
    Observable<BaseBean<List<NewsDemandBean>>> list_active_hotHome(@Query("region") String region
    );

    /**
     * 我是用户
     * 获取域名（没有图片和地址信息）
     *
     * @param ncType
     * @return
     */
    @POST("Pth_VersionHouTai_Ctro/listVersion")
    Observable<BaseBean<VserionBean>> istVersion(@Query("ncType") String ncType
    );

    /**
     * 需求库最热items
     *
     * @return
     */
    @POST("Pth_demand_Ctro/list_active_hot")
    Observable<BaseBean<List<NewsDemandBean>>> list_active_hot(@Query("pageRecord") int pageRecord
            , @Query("region") String region
    );

    /**
     * 座位需求
     */
    @POST("Pth_demand_Ctro/list_active_coll")
    Observable<BaseBean<List<DemandBean>>> list_active_coll(@Query("pthUserNo") String pthUserNo,
                                                            @Query("pthActivState") String pthActivState
            , @Query("curPage") int curPage
    );

    /**
     * 参与的需求
     */
    @POST("Pth_demand_Ctro/list_active_cy")
    Observable<BaseBean<List<DemandBean>>> list_active_cy(@Query("pthUserNo") String pthUserNo,
                                                          @Query("pthActivState") String pthActivState
            , @Query("curPage") int curPage
    );

    /**
     * 需求库
     */
    @POST("Pth_demand_Ctro/list_active_demand")
    Observable<BaseBean<List<DemandBean>>> list_active_demand(@Query("DEFAULT_PRAM") String defaultPram,
                                                              @Query("pthCitity") String pthCitity
            , @Query("pthTypeLx") String pthTypeLx
            , @Query("pthNumber") String pthNumber
            , @Query("curPage") int curPage
    );

    /**
     * 查询活动
     *
     * @param pthUserNo
     * @param pthActivState
     * @param curPage
     * @return
     */
    @POST("Pth_demand_Ctro/list_active_me")
    Observable<BaseBean<List<DemandBean>>> list_active_me(@Query("pthUserNo") String pthUserNo,
                                                          @Query("pthActivState") String pthActivState
            , @Query("curPage") int curPage
    );

    /**
     * 项目的创建
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("Pth_Event_Ctro/add_Event")
    Observable<BaseBean> add_Event(@PartMap Map<String,RequestBody> file
    );

    /**
     * 发布项目列表
     * /Pth_Event_Ctro/ReleaseEventList
     *
     * @return
     */
    @POST("Pth_Event_Ctro/ReleaseEventList")
    Observable<BaseBean<List<MeActivityListBean>>> ReleaseEventList(@Query("userno") String pthUserNo
            , @Query("curPage") int curPage
    );

    /**
     * 参与项目列表  harvestList
     *
     * @return
     */
    @POST("Pth_Event_Ctro/harvestList")
    Observable<BaseBean<List<MeActivityListBean>>> harvestList(@Query("userno") String pthUserNo
            , @Query("curPage") int curPage
    );

    /**
     * 修改状态
     *
     * @param pth_orno
     * @param pth_userno
     * @param pth_state
     * @return
     */
    @POST("Pth_Event_Ctro/modifyHarvest")
    Observable<BaseBean> modifyHarvest(@Query("pth_orno") String pth_orno,
                                       @Query("pth_userno") String pth_userno
            , @Query("pth_state") String pth_state
    );

    /**
     * 活动的报名列表
     *
     * @return
     */
    @POST("Pth_Event_Ctro/PationEventList")
    Observable<BaseBean<List<MeActivityListBean>>> PationEventList(@Query("userno") String pthUserNo
            , @Query("status") String pth_state
            , @Query("curPage") int curPage
    );

    /**
     * 活动删除
     *
     * @param pth_orno
     * @return
     */
    @POST("Pth_Active_Ctro/edit_active_coll")
    Observable<BaseBean> edit_active_coll(@Query("pthOrNo") String pth_orno,
                                          @Query("pthUserNo") String userno
    );

    /**
     * 需求收藏（取消收藏是edit_active_coll）
     *
     * @param pth_orno
     * @return
     */
    @POST("Pth_Active_Ctro/add_active_coll")
    Observable<BaseBean> add_active_coll(@Query("pthOrNo") String pth_orno,
                                         @Query("pthUserNo") String userno
    );

    /**
     * 参与项目
     *
     * @return
     */
    @POST("Pth_Active_Ctro/add_active_cy")
    Observable<BaseBean> add_active_cy(@Query("pthOrNo") String pth_orno,
                                       @Query("pthUserNo") String userno
    );
    /**
     * 活动取消
     *@param pth_orno
     * @return
     */
    @POST("Pth_Active_Ctro/edit_active_cysucce")
    Observable<BaseBean> edit_active_cysucce(@Query("pthOrNo") String pth_orno,
                                             @Query("pthCyId") String ciId,
                                          @Query("pthUserNo") String userno
    );
    /******** 喜欢过的内容 ********/

    @POST("Pth_Personal_Ctro/list_comment")
    Observable<BaseBean<List<SupplierPersonlCommentBean>>> list_comment(@Query("pthUserNo") String pthUserNo,
                                                                        @Query("curPage") int curPage
    );

    /**
     * 个人中心
     * @param pthUserNo
     * @return
     */
    @POST("Pth_Personal_Ctro/loadUserXX")
    Observable<BaseBean<LoginUserBean>> loadUserXX(@Query("pthUserNo") String pthUserNo
    );

    /**
     * 修改个人中心
     * @param uid
     * @param photoFile
     * @param file
     * @param name
     * @param desc
     * @return
     */
    @Multipart
    @POST("Pth_Personal_Ctro/editPersonal")
    Observable<BaseBean> editPersonal(@Query("pthUserNo") String uid,
                                                  @Part("Commdfile") RequestBody photoFile,
                                                  @Part MultipartBody.Part  file,
                                                  @Query("pthUserUname") String name,
                                      @Query("pthUserJianJie") String desc
    );

    /**
     * 记录分享的数量DetailsActivity
     * @param pthCid  对应活动的ID
     * @param pthUserNo
     * @param pthValue   传 1
     * @return
     */
    @POST("Pth_Home_Ctro/addCommentReport")
    Observable<BaseBean> addCommentReport(@Query("pthCid") String pthCid,
                                          @Query("pthUserNo") String pthUserNo
            , @Query("pthValue") String pthValue
    );

    /**
     * 增加订单
     * @param file
     * @return
     */
    @POST("Pth_Event_Ctro/addOrder")
    @Multipart
    Observable<BaseBean<String>> addOrder(@PartMap Map<String,RequestBody> file
    );
    /**
     * 企业入驻
     * @param file
     * @return
     */
    @POST("Pth_Cer_Ctro/add_cer")
    @Multipart
    Observable<BaseBean> add_cer(@PartMap Map<String,RequestBody> file
    );

    /***** 看评论活动id ，自己id，参加活动id*********/
    @POST("Pth_Home_Ctro/load_active_user")
    Observable<BaseBean<ActivityUserDataBean>> load_active_user(@Query("pthUserNo") String pthUserNo,
                                                                  @Query("pthUserEr") String pthUserEr
    );

    /**
     * 活动/货物/人
     */
    @POST("Pth_Active_Ctro/load_active")
    Observable<BaseBean<DemandDetailsBean>> load_active(@Query("pthOrNo") String pthOrNo,
                                                        @Query("pthUserNo") String pthUserNo
    );


    /**
     *  截图
     *  state:0//美缸供应商,1//活动，2货物
     *
     * @param region
     */
    @POST("Pth_HomeaApp_Ctro/listAnLiTuiJianAPP")
    Observable<BaseBean<List<SupplierPersonalBean.AnlisBean>>> listAnLiTuiJianAPP(@Query("region") String region);

    /**
     * 推荐活动
     */
    @POST("Pth_Event_Ctro/listEvent")
    Observable<BaseBean<List<MeActivityListBean>>> listEvent(
            @Query("sorTing") String sorTing,
            @Query("pthAddressDq") String pthAddressDq,
            @Query("pthClass") String pthClass,
            @Query("curPage") int curPage);

    @POST("Pth_HomeaApp_Ctro/listEventTuiJian")
    Observable<BaseBean<List<MeActivityListBean>>> listEventTuiJian(@Query("curPage") int curPage,
                                                                     @Query("region") String region);

    /**
     * 主页的 数据
     */
    @POST("Pth_Home_Ctro/list_home")
    Observable<BaseBean<List<SupplierPersonalBean>>> list_home(@Query("pthUserNo") String pthUserNo);

    /**
     * 加管
     */
    @POST("Pth_demand_Ctro/add_GuanZhu")
    Observable<BaseBean> add_GuanZhu(@Query("pthUserNo") String pthUserNo,
                                     @Query("pthGuerNo") String pthGuerNo
    );

    /**
     * 减管
     */
    @POST("Pth_demand_Ctro/edit_GuanZhu")
    Observable<BaseBean> edit_GuanZhu(@Query("pthUserNo") String pthUserNo,
                                      @Query("pthGuerNo") String pthGuerNo
    );

    /**
     * 已经关注列表
     */
    @POST("Pth_demand_Ctro/list_user_guanzhu")
    Observable<BaseBean<List<SupplierBean>>> list_user_guanzhu(@Query("pthUserNo") String pthUserNo,
                                                               @Query("curPage") int curPage
    );


    /**
     * 服务商
     */
    @POST("Pth_demand_Ctro/list_user_ku")
    Observable<BaseBean<List<SupplierBean>>> list_user_ku(
            @Query("pthComType") String pthComType,
            @Query("curPage") int curPage);

    /**
     * 推荐服务商
     */
    @POST("Pth_demand_Ctro/list_user_tuijian")
    Observable<BaseBean<List<SupplierTuijianBean>>> list_user_tuijian(
            @Query("pthUserNo") String pthUserNo,
            @Query("curPage") int curPage);


    /**
     * 喜爱的内容
     */
    @POST("Pth_demand_Ctro/list_cy")
    Observable<BaseBean<List<BiddersBean>>> list_cy(@Query("pthOrNo") String pthOrNo
            , @Query("curPage") int curPage
    );


    /**
     * 设置内容点赞
     */
    @POST("Pth_SponAnLi_Ctro/addGsShop")
    Observable<BaseBean> addGsShop(@Query("pthUserNo") String pthUserNo
            , @Query("pthAid") String pthAid
    );

    /**
     * 发布预算
     *
     * @param pth_address
     * @param pth_type
     * @param pth_total
     * @return
     */
    @POST("Pth_HomeaApp_Ctro/eventBudget")
    Observable<BaseBean<ActivityBugetTestBean>> eventBudget(@Query("pthAddress") String pth_address,
                                                            @Query("pthType") String pth_type,
                                                            @Query("pthNumber") String pth_total
    );

    /**
     * Unlike the app-server calls, this one and userinfo return their bean without the BaseBean
     * wrapper, so the converter must map the reply directly onto Weixinaccess_tokenBean's fields.
     * The path starts with sns/ rather than a Pth_ controller, and Retrofit resolves it against
     * whatever base URL built this interface, so it only reaches the host serving that path when
     * issued through a Retrofit instance aimed there. All four values, grant_type included, come
     * from the caller and go out as query parameters; a null one is dropped. userinfo then expects
     * an access_token and openid as its inputs.
     */
    @POST("sns/oauth2/access_token")
    Observable<Weixinaccess_tokenBean> access_token(@Query("appid") String appid,
                                                    @Query("secret") String secret,
                                                    @Query("code") String code,
                                                    @Query("grant_type") String grant_type
    );

    /**
     * 微信用户信息
     */
    @POST("sns/userinfo")
    Observable<WeixinuserinfoBean> userinfo(@Query("access_token") String access_token,
                                            @Query("openid") String openid
    );

    /**
     * 获取验证码
     *
     * @param phone
     * @return
     */
    @POST("Pth_LogReg_Ctro/addSMS")
    Observable<BaseBean> addSMS(@Query("pthUserPhone") String phone
            , @Query("SMSType") String SMSType);

    /**
     * 获取验证码
     *
     * @param phone
     * @return 注册
     */
    @POST("Pth_LogReg_Ctro/addSMS_Login")
    Observable<BaseBean> addSMS_Login(@Query("pthUserPhone") String phone
            , @Query("SMSType") String SMSType);

    /**
     * 万即接口发送验证码
     *
     * @param phone
     * @return
     */
    @POST("Pth_LogReg_Ctro/addSMS_wanji")
    Observable<BaseBean> addSMS_wanji(@Query("pthUserPhone") String phone
            , @Query("SMSType") String SMSType);

    /**
     * 微信获取
     *
     * @param phone
     * @return
     */
    @POST("Pth_LogReg_Ctro/addSMS")
    Observable<BaseBean> addSMSWeixin(@Query("pthUserPhone") String phone
            , @Query("SMSType") String SMSType);

    /**
     * 注册
     *
     * @param phone
     * @param password
     * @param code
     * @param pthLoginType
     * @return
     */
    @FormUrlEncoded
    @POST("Pth_LogReg_Ctro/add_pth_register")
    Observable<BaseBean> add_pth_register(@Query("pthUserPhone") String phone
            , @Field("pthUserPassword") String password
            , @Field("SMSCode") String code
            , @Query("pthLoginType") String pthLoginType
    );

    /**
     * 是否是vip
     *
     * @param pth_userno
     * @return
     */
    @POST("Pth_Member_Ctro/loadMenberApp")
    Observable<BaseBean<VipUSERDataBean>> loadMenberApp(@Query("pthUserNo") String pth_userno
    );

    /**
     * vip价格集合
     *
     * @return type, bbName, dbPrecval, money, token
     */
    @POST("Pth_Member_Ctro/listMemberCount")
    Observable<BaseBean<List<VipSetmealBean>>> listMemberCount(
    );

    /**
     * 添加意后在
     */
    @FormUrlEncoded
    @POST("Pth_FeedBack_Ctro/addFeedBack")
    Observable<BaseBean> addFeedBack(@Field("pthUserNo") String pthUserNo
            , @Field("pthValue") String pthValue
    );


    /**
     * 添加留言
     */
    @POST("Pth_Personal_Ctro/addActiveComment")
    Observable<BaseBean> addActiveComment(@Query("pthOrganizer") String pthOrganizer
            , @Query("pthUserNo") String pthUserNo
            , @Query("pthValue") String pthValue
    );

    /***补充用户信息****/
    @POST("Pth_HomeaApp_Ctro/loadUserInformation")
    Observable<BaseBean<StarCountBean>> loadUserInformation(@Query("pthUserNo") String pthUserNo
    );
    /***修改密码****/
    @FormUrlEncoded
    @POST("Pth_LogReg_Ctro/update_login_password")
    Observable<BaseBean> update_login_password(@Query("pthUserNo") String pthUserNo,
                                               @Query("pthUserPhone") String pthUserPhone
            , @Field("pthOldPassword") String pthOldPassword
            , @Field("pthOldNewPassword") String pthOldNewPassword
    );
    /***忘记密码****/
    @FormUrlEncoded
    @POST("Pth_LogReg_Ctro/update_password")
    Observable<BaseBean> update_password(@Query("pthUserPhone") String pthUserPhone,
                                               @Field("SMSCode") String SMSCode
            , @Field("pthOldNewPassword") String pthOldNewPassword
    );
    /***判断消息***/
    @POST("Pth_Push_Ctro/loadPushTrue")
    Observable<BaseBean<MsgIsTrueBean>> loadPushTrue(@Query("pthUserNo") String pthUserNo
    );
    /***计算消息***/
    @POST("Pth_Push_Ctro/loadPushCount")
    Observable<BaseBean<MsgCountBean>> loadPushCount(@Query("pthUserNo") String pthUserNo
    );
    /*删除项目**/
    @POST("Pth_Event_Ctro/delOrder")
    Observable<BaseBean> delOrder(@Query("orderno") String pthOrNo
            );
    //订单
    @POST("Pth_Event_Ctro/OrderList")
    Observable<BaseBean<List<OrderListBean>>> OrderList(
            @Query("userno") String userno,
            @Query("status") String status,
            @Query("curPage") int curPage
    );

    //订单详情
    @POST("Pth_Event_Ctro/OrderXQ")
    Observable<BaseBean<OrderDetailsBean>> OrderXQ(
            @Query("orderno") String pthOrNo
    );
    //查询评论
    @POST("Pth_Event_Ctro/EvaluateList")
    Observable<BaseBean<List<SupplierDetailsCommentBean>>> EvaluateList(
            @Query("userno") String userno,
            @Query("curPage") int  curPage
    );
    //查询活动申请列表
    @POST("Pth_Event_Ctro/ApplyList")
    Observable<BaseBean<List<ActivityUserBean>>> ApplyList(
            @Query("eventno") String eventno,
            @Query("userno") String userno,
            @Query("curPage") int  curPage
    );
    //发布评论
    @POST("Pth_Event_Ctro/addEvaluate")
    Observable<BaseBean> addEvaluate(
            @Query("pthAppraiser") String pth_userno,
            @Query("pthActiveNo") String pthActiveNo,
            @Query("pthContent") String pthContent,
            @Query("pthLevel") String pthLevel
    );
    //签到
    @POST("Pth_Event_Ctro/signStatus")
    Observable<BaseBean<String>> signStatus(
            @Query("userno") String userno
    );

    /**
     * Shares the Pth_Event_Ctro controller and the single userno parameter with signStatus, but
     * returns a raw BaseBean with no payload type, whereas signStatus yields BaseBean<String>.
     * Callers of userSign can therefore read only the envelope, not a typed data value. Because
     * the Observable is cold, every subscription posts another sign request, so re-subscribing,
     * for example through a retry operator after an error, sends it again unless the caller caches
     * or shares the result.
     */
    @POST("Pth_Event_Ctro/userSign")
    Observable<BaseBean> userSign(
            @Query("userno") String userno
    );
    /*从别人那申请到的已发布的某一活动*/
    @POST("Pth_Event_Ctro/getPthIdEvent")
    Observable<BaseBean<MeActivityDetailsBean>> getPthIdEvent(
            @Query("eventno") String eventno,
            @Query("userno") String userno
    );

    /*
    支付
     */
    @POST("Pay_shop/WXpay")
    Observable<BaseBean<WeixinPayBean>> WXpay(
                                             @Query("orNo") String orNo,
                                             @Query("body") String body,
                                             @Query("totalAmount") int totalAmount
    );

    /**
     * Sends only the user number and pthId as query parameters, and the reply is parsed into the
     * same WeixinPayBean that WXpay returns, so one handler can read the payment data from either
     * call. WXpay instead carries an order number, a description and an int totalAmount. This call
     * sits under Pth_Member_Ctro beside loadMenberApp and listMemberCount, while WXpay lives under
     * Pay_shop. As with every cold Retrofit Observable, a retry operator on this call sends the
     * whole request again each time it resubscribes.
     */
    @POST("Pth_Member_Ctro/addGetOrderWIXIN")
    Observable<BaseBean<WeixinPayBean>> addGetOrderWIXIN(
                                             @Query("pthUserNo") String pthUserNo,
                                             @Query("pthId") String pthId
    );
    @POST("Pay_shop/getOrderInfoByAliPay")
    Observable<BaseBean> getOrderInfoByAliPay(
            @Query("subject") String orNo,
            @Query("out_trade_no") String body,
            @Query("total_amount") String totalAmount
    );
    /**
     * Counterpart of addGetOrderWIXIN under Pth_Member_Ctro, with the same two query names,
     * pthUserNo and pthId; the second Java argument is named body but travels as pthId. The
     * difference is the return type: a raw BaseBean rather than BaseBean<WeixinPayBean>, so the
     * response data is left untyped here and the caller has to pull it out of the envelope itself.
     * A null pthId is dropped from the URL rather than sent as an empty value.
     */
    @POST("Pth_Member_Ctro/addGetOrderALI")
    Observable<BaseBean> addGetOrderALI(
            @Query("pthUserNo") String pthUserNo,
            @Query("pthId") String body
    );

    /**
     * Takes only an order number, sent under the same query name orderno that delOrder and OrderXQ
     * use, so the same value passed to OrderXQ can be passed here. Unlike WXpay,
     * getOrderInfoByAliPay and Refund it carries no amount at all. The raw BaseBean return means
     * only the envelope's own fields are available to the caller. If orNo is null, Retrofit omits
     * the parameter and the request goes out with no order number.
     */
    @POST("Pay_shop/payZero")
    Observable<BaseBean> payZero(
            @Query("orderno") String orNo
    );
    /**
     * All three values are Strings sent as query parameters, so the caller fixes the number format
     * of total_fee and refund_fee; nothing in this declaration converts or checks them, and
     * Retrofit sends them verbatim apart from URL encoding. For example, the arguments "A1", "100"
     * and "50" produce Refund?out_trade_no=A1&total_fee=100&refund_fee=50. A null refund_fee is
     * left out of the URL instead of being sent as zero. The out_trade_no name matches the second
     * query parameter of getOrderInfoByAliPay.
     */
    @POST("Pay_shop/Refund")
    Observable<BaseBean> Refund(
            @Query("out_trade_no") String out_trade_no,
            @Query("total_fee") String total_fee,
            @Query("refund_fee") String refund_fee
    );

//pthLoginBiaoShi
//2.苹果机 1 .安卓机
}
