/*
 * Sends network requests through RequestService and hands each outcome back to one presenter.
 * Every request method calls ToolsUtil.initData() for a service, subscribes to one of its
 * observables on the RxJava IO scheduler, and observes the result on the Android main thread. Each
 * emitted body goes to iMePresenter.OnSucceedList together with a label naming the request, and
 * each failure goes to iMePresenter.OnError. Because every success shares that single callback,
 * the label is what tells the results apart. The presenter given to the constructor is the only
 * state; methods return at once, and responses may arrive in any order.
 */
package com.valrador.me.model.Actualize;

import android.util.Log;

import com.valrador.bean.BaseBean;
import com.valrador.bean.activity.DemandBean;
import com.valrador.me.model.Interface.IMeModel;
import com.valrador.me.presenter.Interface.IMePresenter;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.RequestService;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps no per-request state, so one instance can have several requests in flight at the same
 * time; their results are separated only by the labels passed to the presenter.
 */
public class MeModel implements IMeModel {


    /**
     * Receives every result and error from every request below. It is assigned once in the
     * constructor and never null-checked, so a null presenter only fails later, when a response or
     * error actually arrives.
     */
    private IMePresenter iMePresenter;

    /**
     * The presenter passed here is the one all later subscribers call back, including those still
     * pending when the constructor's caller moves on.
     */
    public MeModel(IMePresenter iMePresenter) {
        this.iMePresenter = iMePresenter;
    }

    /**
     * 竞标列表
     *
     * @param pthUserNo
     * @param pthActivState
     * @param curPage
     */
    @Override
    public void list_active_cy(String pthUserNo, String pthActivState, int curPage) {
        // ToolsUtil.initData() is called on every request and the model keeps no service reference
        // between calls. The method returns as soon as the subscription is made, and the outcome
        // arrives later through the subscriber. Subscribing on the IO scheduler keeps the request
        // off the calling thread. Observing on the main thread means the presenter's callbacks run
        // where views can be touched; without observeOn they would run on an IO thread.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.list_active_cy(pthUserNo, pthActivState, curPage)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean<List<DemandBean>>>() {
                    // RxJava calls this only after a stream ends without error, and never after
                    // onError.
                    @Override
                    public void onCompleted() {
                        // Only logs, so the presenter learns of success solely through onNext.
                        // Every request logs the same tag and message, so these log lines cannot
                        // be tied to a particular request.
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the observable emits ends the stream here, and neither onNext
                        // nor onCompleted follows. The presenter gets the bare Throwable with no
                        // label, so this call alone does not say which request failed.
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean<List<DemandBean>> request_post) {
                        // Each emitted item is forwarded, so if the observable emitted more than
                        // once, the presenter would see this label repeatedly. If the presenter
                        // compares labels, renaming one here means editing the matching check
                        // there as well.
                        iMePresenter.OnSucceedList(request_post, "竞标列表");
                    }
                });
    }


    /**
     * 关注列表
     *
     * @param pthUserNo
     * @param curPage
     */
    @Override
    public void list_user_guanzhu(String pthUserNo, int curPage) {
        // Unlike list_active_cy, no state filter is sent; only the user number and the page go to
        // the service.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.list_user_guanzhu(pthUserNo, curPage)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean request_post) {
                        // The label reported differs from the method name, so anyone matching
                        // results should match on this string, not on the method that sent the
                        // request.
                        iMePresenter.OnSucceedList(request_post, "关注供应商列表");
                    }
                });
    }

    /**
     * 意见反馈接口
     *
     * @param pthUserNo
     * @param pthValue
     */
    @Override
    public void addFeedBack(String pthUserNo, String pthValue) {
        // Even a submission like this one reports through OnSucceedList, so that callback is not
        // limited to list responses.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.addFeedBack(pthUserNo, pthValue)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean request_post) {
                        iMePresenter.OnSucceedList(request_post, "意见反馈");
                    }
                });
    }

    /**
     * 收藏或者取消关注
     *
     * @param pthUserNo
     * @param pthGuerNo
     */
    @Override
    public void edit_GuanZhu(String pthUserNo, String pthGuerNo) {
        // No add-or-remove flag is sent, so this method never chooses between the two itself; the
        // label reported is the same in either case.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.edit_GuanZhu(pthUserNo, pthGuerNo)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean request_post) {
                        iMePresenter.OnSucceedList(request_post, "取消关注");
                    }
                });
    }

    /**
     * 我发布的 - 发布需求列表
     *
     * @param pthUserNo
     * @param pthActivState
     * @param curPage
     */
    @Override
    public void list_active_me(String pthUserNo, String pthActivState, int curPage) {
        // pthActivState and curPage pass through untouched, with no validation or default, so
        // callers must supply the state code and page numbering the service expects.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.list_active_me(pthUserNo, pthActivState, curPage)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean request_post) {
                        iMePresenter.OnSucceedList(request_post, "发布需求列表");
                    }
                });
    }

    /**
     * 收藏列表
     *
     * @param pthUserNo
     * @param pthActivState
     * @param curPage
     */
    @Override
    public void list_active_coll(String pthUserNo, String pthActivState, int curPage) {
        // Takes the same arguments as list_active_me; only the service call and the label differ,
        // so the label is what keeps collection results apart from published ones in the
        // presenter.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.list_active_coll(pthUserNo, pthActivState, curPage)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean request_post) {
                        iMePresenter.OnSucceedList(request_post, "收藏需求列表");
                    }
                });
    }

    /**
     * 修改登录密码
     *
     * @param pthUserNo
     * @param pthUserPhone
     * @param pthOldPassword
     * @param pthOldNewPassword
     */
    @Override
    public void update_login_password(String pthUserNo, String pthUserPhone, String pthOldPassword, String pthOldNewPassword) {
        // All four strings are sent exactly as given; this method does no comparison, trimming or
        // checking of the old and new passwords.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.update_login_password(pthUserNo, pthUserPhone, pthOldPassword, pthOldNewPassword)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean request_post) {
                        iMePresenter.OnSucceedList(request_post, "修改密码");
                    }
                });
    }

    /**
     * 申请认证接口
     *
     * @param params 认证资料
     */
    @Override
    public void add_cer(Map<String, RequestBody> params) {
        // params is handed to the service without being read or altered here, so the caller is
        // responsible for building every key and RequestBody; an empty map is sent as is.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.add_cer(params)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean request_post) {
                        iMePresenter.OnSucceedList(request_post, "申请认证");
                    }
                });
    }

    /**
     * 我发布的活动  (我创立的活动列表)
     *
     * @param userno 用户id
     * @param curPage 页码
     */
    @Override
    public void ReleaseEventList(String userno, int curPage) {
        // Paged by curPage with no state filter, like harvestList below; only the service call and
        // label separate the two.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.ReleaseEventList(userno,curPage)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean request_post) {
                        iMePresenter.OnSucceedList(request_post, "发布活动列表");
                    }
                });
    }

    /**
     * 我收藏的活动列表
     *
     * @param userno
     * @param curPage
     */
    @Override
    public void harvestList(String userno, int curPage) {
        // The user number and page are forwarded unchanged; a page past the last one is sent
        // anyway, and whatever the service returns is passed on.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.harvestList(userno,curPage)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean request_post) {
                        iMePresenter.OnSucceedList(request_post, "我收藏的活动列表");
                    }
                });
    }

    /**
     * 关注收藏数量
     *
     * @param pthUserNo
     */
    @Override
    public void loadUserInformation(String pthUserNo) {
        // Takes no page argument, so each call asks for the whole result in one request.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.loadUserInformation(pthUserNo)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean request_post) {
                        iMePresenter.OnSucceedList(request_post, "关注收藏数量接口");
                    }
                });
    }

    /**
     * 我参与的活动
     *
     * @param userno       用户id
     * @param pthActivType 活动类型
     * @param curPage      页码
     */
    @Override
    public void PationEventList(String userno, String pthActivType, int curPage) {
        // pthActivType goes to the service, but the label is constant, so responses for different
        // activity types look alike to the presenter; listPush below shows the alternative of
        // deriving the label from the type.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.PationEventList(userno, pthActivType, curPage)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean request_post) {
                        iMePresenter.OnSucceedList(request_post, "参与的活动");
                    }
                });
    }

    /**
     * 是否有推送信息
     *
     * @param pthUserNo
     */
    @Override
    public void loadPushTrue(String pthUserNo) {
        // The subscriber parameter names below differ from those above, but the handling is the
        // same: the body plus a label to the presenter.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.loadPushTrue(pthUserNo)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean loadPushTrueBean) {
                        iMePresenter.OnSucceedList(loadPushTrueBean, "是否有通知");
                    }
                });
    }

    /**
     * 通知的数量
     *
     * @param pthUserNo
     */
    @Override
    public void loadPushCount(String pthUserNo) {
        // Same pattern as loadPushTrue; the two responses are told apart only by their labels.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.loadPushCount(pthUserNo)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean pushCountBean) {
                        iMePresenter.OnSucceedList(pushCountBean, "通知数量");
                    }
                });
    }

    /**
     * 通知列表
     *
     * @param pthUserNo
     * @param pthType   1:系统通知    2:活动通知   3:需求通知  其他:认证通知
     * @param curPage
     */
    @Override
    public void listPush(String pthUserNo, String pthType, int curPage) {
        // The label here is chosen when the response arrives, not when the request is sent.
        // pthType is captured by the anonymous subscriber, so it must stay effectively final and
        // must not be reassigned in this method.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.listPush(pthUserNo, pthType, curPage)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean pushBean) {
                        // Turns the type code into a label. Codes "1", "2" and "3" each get their
                        // own label. Any other value falls into the last branch, whether "4", ""
                        // or "02", since "02" does not equal "2". For example, pthType "2" yields
                        // the second label.
                        String ReqType;
                        // pthType must be non-null, because equals is called on it rather than on
                        // the literal.
                        if (pthType.equals("1")) {
                            ReqType = "系统通知";
                        } else if (pthType.equals("2")) {
                            ReqType = "活动通知";
                        } else if (pthType.equals("3")) {
                            ReqType = "需求通知";
                        } else {
                            // Catch-all: every code other than the three above, new ones included,
                            // is reported under this label.
                            ReqType = "认证通知";
                        }
                        iMePresenter.OnSucceedList(pushBean, ReqType);

                    }
                });
    }

    /**
     * 提交评价
     *
     * @param pthAppraiser 评价人
     * @param pthActiveNo  需求id
     * @param pthContent   评价内容
     * @param pthLevel     评级
     */
    @Override
    public void addEvaluate(String pthAppraiser, String pthActiveNo, String pthContent, String pthLevel) {
        // pthLevel is a String and is sent unchecked, so any range the rating must keep is not
        // enforced in this method.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.addEvaluate(pthAppraiser, pthActiveNo, pthContent, pthLevel)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean addEvaluateBean) {
                        iMePresenter.OnSucceedList(addEvaluateBean, "提交评价");
                    }
                });
    }

    /**
     * 活动预算测试接口
     *
     * @param pthAddress
     * @param pthType
     * @param pthNumber
     */
    @Override
    public void eventBudget(String pthAddress, String pthType, String pthNumber) {
        // All three inputs, pthNumber included, are strings passed as given, so any numeric
        // parsing or range check happens outside this model.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.eventBudget(pthAddress, pthType, pthNumber)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean eventBudgetBean) {
                        iMePresenter.OnSucceedList(eventBudgetBean, "活动预算测试");
                    }
                });
    }

    /**
     * 查看活动城市接口
     */
    @Override
    public void listCity() {
        // Takes no arguments; every call issues a new request, and the city list is not cached in
        // this model.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.listCity()
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean listCityBean) {
                        iMePresenter.OnSucceedList(listCityBean, "热门城市");
                    }
                });
    }

    /**
     * 支付宝充值
     *
     * @param pthUserNo
     * @param orderNum
     */
    @Override
    public void addGetOrderALI(String pthUserNo, String orderNum) {

        // Only the user number and orderNum are sent, and the response body is passed on as is;
        // this method starts no further step itself.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.addGetOrderALI(pthUserNo,orderNum)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean addGetOrder) {
                        iMePresenter.OnSucceedList(addGetOrder, "会员充值==支付宝");
                    }
                });
    }


    /**
     * 微信充值
     * @param pthUserNo
     * @param orderNum
     */
    @Override
    public void addGetOrderWIXIN(String pthUserNo, String orderNum) {
        // Mirrors addGetOrderALI, differing only in the service call and the label; the label is
        // what lets the presenter tell the two responses apart.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.addGetOrderWIXIN(pthUserNo,orderNum)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean addGetOrder) {
                        iMePresenter.OnSucceedList(addGetOrder, "会员充值==微信");
                    }
                });    }

    /**
     * 充值列表
     */
    @Override
    public void listMemberCount() {
        // Takes no arguments, so the list is the same request for every user.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.listMemberCount()
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean addGetOrder) {
                        iMePresenter.OnSucceedList(addGetOrder, "充值列表");
                    }
                });
    }

    /**
     *  签到
     * @param pthUserNo
     */
    @Override
    public void userSign(String pthUserNo) {
        // Each call sends a new request, and nothing here prevents a repeat call, so any duplicate
        // handling is left to the service or to callers checking signStatus first.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.userSign(pthUserNo)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean addGetOrder) {
                        iMePresenter.OnSucceedList(addGetOrder, "签到");
                    }
                });

    }

    /**
     * 会员信息接口
     * @param pthUserNo
     */
    @Override
    public void loadMenberApp(String pthUserNo) {
        // Forwards the user number only; the response is passed to the presenter unchanged under
        // its label.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.loadMenberApp(pthUserNo)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean addGetOrder) {
                        iMePresenter.OnSucceedList(addGetOrder, "会员信息");
                    }
                });

    }

    /**
     * 当前签到状态
     * @param userno
     */
    @Override
    public void signStatus(String userno) {
        // Runs independently of userSign. If both are started together, their responses may arrive
        // in either order, so a status result need not reflect a userSign call made just before.
        RequestService project = ToolsUtil.initData();
        //执行请求并处理请求过程
        project.signStatus(userno)
                //在 io 线程中执行请求
                .subscribeOn(Schedulers.io())
                //在主线程中处理结果
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean addGetOrder) {
                        iMePresenter.OnSucceedList(addGetOrder, "签到状态");
                    }
                });

    }
}
