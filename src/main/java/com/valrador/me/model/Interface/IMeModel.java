/*
 * Declares the requests a model offers for these screens: paged activity and follow lists, follow
 * and feedback changes, a password change, a certification upload, push notices, evaluations, a
 * budget estimate, the city list, order creation, sign-in and review status. Every method returns
 * void. MePresenter creates MeModel with itself as the argument and receives results through its
 * OnError and OnSucceedList callbacks.
 */
package com.valrador.me.model.Interface;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Views tell replies apart only by the ReqType string passed on to OnSucceedList. An
 * implementation's tags must therefore match the cases the views switch on, such as "热门城市".
 */
public interface IMeModel {
    //活动组团
    void list_active_cy(String pthUserNo, String pthActivState, int curPage);
    //导星
    void list_user_guanzhu(String pthUserNo , int curPage);
    //意见反馈
    void addFeedBack(String pthUserNo , String pthValue);
    //取消关注
    void edit_GuanZhu(String pthUserNo, String pthGuerNo);
    //发布活动
    void list_active_me(String pthUserNo, String pthActivState, int curPage);
    //收藏活动
    void list_active_coll(String pthUserNo, String pthActivState, int curPage);
    //修改登录密码
    void update_login_password(String pthUserNo,String pthPhone,String pthOldPassword, String pthNewPassword);
    //添加认证
    void add_cer(Map<String, RequestBody> map);
    //发起活动
    void ReleaseEventList(String userno, int curPage);
    //受邀活动
    void harvestList(String userno, int curPage);
    //获取用户信息
    void loadUserInformation(String pthUserNo);
    //我的活动
    void PationEventList(String userno, String status, int curPage);
    //获取推送_通知通知_重点推送
    void loadPushTrue(String pthUserNo);
    //获取推送_通知通知_小红点
    void loadPushCount(String pthUserNo);
    //获取推送_通知通知_列表
    void listPush(String pthUserNo, String pthType, int curPage);
    //增加评论
    void addEvaluate(String pthAppraiser, String pthActiveNo, String pthContent, String pthLevel);
    //发起预算
    void eventBudget(String pthAddress, String pthType, String pthNumber);
    //热门城市
    void listCity();
    //页面支付宝
    void addGetOrderALI(String pthUserNo, String pthId);
    //页面微信
    void addGetOrderWIXIN(String pthUserNo, String pthId);
    //活动费收支明细
    void listMemberCount();
    //签到
    void userSign(String pthUserNo);
    //审核情况
    void loadMenberApp(String pthUserNo);
    //签到状态
    void signStatus(String pthUserNo);
}
