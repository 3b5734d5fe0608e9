/*
 * Presenter contract for these screens. Its request methods match IMeModel's one for one, and
 * extending RequestOnListener adds the OnError and OnSucceedList callbacks through which the model
 * hands back results.
 */
package com.valrador.me.presenter.Interface;

import com.valrador.tools.request.RequestOnListener;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * ActivityBugetTestActivity holds its presenter through this type and calls listCity and
 * eventBudget on it.
 */
public interface IMePresenter extends RequestOnListener{
    //活动组团
    void list_active_cy(String pthUserNo, String pthActivState, int curPage);
    //收藏关注
    void list_user_guanzhu(String pthUserNo, int curPage);
    //意见反馈
    void addFeedBack(String pthUserNo, String pthValue);
    //取消关注
    void edit_GuanZhu(String pthUserNo, String pthGuerNo);
    //发布活动
    void list_active_me(String pthUserNo, String pthActivState, int curPage);
    //收藏活动
    void list_active_coll(String pthUserNo, String pthActivState, int curPage);

    /**
     * Takes both passwords as typed; MePresenter hashes them before they reach the model.
     */
    void update_login_password(String pthUserNo, String pthUserPhone,String pthOldPassword, String pthNewPassword);

    void add_cer(Map<String, RequestBody> map);

    void ReleaseEventList(String userno, int curPage);

    void harvestList(String userno, int curPage);

    void loadUserInformation(String pthUserNo);

    void PationEventList(String userno, String status, int curPage);

    void loadPushTrue(String pthUserNo);

    void loadPushCount(String pthUserNo);

    void listPush(String pthUserNo, String pthType, int curPage);

    /**
     * MePresenter checks pthContent and pthLevel before making any request.
     */
    void addEvaluate(String pthAppraiser, String pthActiveNo, String pthContent, String pthLevel);

    /**
     * All three values must be non-blank after trimming, or MePresenter shows a toast and sends
     * nothing.
     */
    void eventBudget(String pthAddress, String pthType, String pthNumber);

    void listCity();

    void addGetOrderALI(String pthUserNo, String pthId);

    void addGetOrderWIXIN(String pthUserNo, String pthId);

    void listMemberCount();

    void userSign(String pthUserNo);

    void loadMenberApp(String pthUserNo);

    void signStatus(String userno);
}
