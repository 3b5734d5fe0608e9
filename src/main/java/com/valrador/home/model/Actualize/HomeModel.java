/*
 * Runs a set of network calls and hands each result to a presenter. Each public method builds a
 * fresh RequestService through ToolsUtil.initData and calls the endpoint of the same name, running
 * it on the io scheduler with callbacks delivered on the Android main thread. On success the
 * BaseBean goes to IHomePresenter.OnSucceedList together with a fixed label string for that
 * request. On failure the Throwable goes to OnError, and completion only writes a log line. The
 * presenter passed to the constructor is the only state, shared by every request.
 */
package com.valrador.home.model.Actualize;

import android.util.Log;

import com.valrador.bean.BaseBean;
import com.valrador.home.model.Interface.IHomeModel;
import com.valrador.home.presenter.Interface.IHomePresenter;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.RequestService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeModel implements IHomeModel {
    /**
     * Receives every result and error. It must be non-null, because each callback calls it without
     * a check.
     */
    private IHomePresenter iHomePresenter;

    public HomeModel(IHomePresenter iHomePresenter){
        this.iHomePresenter=iHomePresenter;
    }
    /**
     * Sends the page number and login_type unchanged to list_News and reports the reply as 新闻资讯.
     * Every method in this class reports through the same OnSucceedList, so the label string is
     * the only thing telling the presenter which request produced a given BaseBean.
     */
    @Override

    public void list_News(int curPage, int login_type) {
        // A new RequestService is built on each call instead of being kept in a field, so every
        // request stands alone.
        RequestService request = ToolsUtil.initData();
        request.list_News(curPage,login_type).subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    // Runs only after a stream ends successfully, never after onError, so this log
                    // line marks success. Nothing else happens on completion.
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    // Forwards the Throwable untouched and without any label. The presenter
                    // therefore cannot tell from this call which method failed.
                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    // Runs on the main thread because of observeOn, so the presenter can update
                    // views directly.
                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"新闻资讯");

                    }
                });

    }

    /**
     * Fetches a single item by pthNewsId and labels it 新闻详情. That label differs from the list
     * label, so both requests can be in flight at once and still be told apart.
     */
    @Override
    public void list_News2(String pthNewsId) {
        RequestService request = ToolsUtil.initData();
        request.list_News2(pthNewsId).subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"新闻详情");

                    }
                });

    }

    /**
     * Passes the user number and the page to list_user_tuijian, and reports the reply as 推荐供应商列表.
     * Page values are not clamped here, so 0 or a negative page reaches the request as given.
     */
    @Override
    public void list_user_tuijian(String pthUserNo, int curPage) {
        RequestService request = ToolsUtil.initData();
        request.list_user_tuijian(pthUserNo,curPage).subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"推荐供应商列表");

                    }
                });

    }

    /**
     * Uses the same paging pass-through as list_user_tuijian, but keyed by pthComType. The reply
     * is reported as 供应商列表.
     */
    @Override
    public void list_user_ku(String pthComType, int curPage) {
        RequestService request = ToolsUtil.initData();
        request.list_user_ku(pthComType,curPage).subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"供应商列表");

                    }
                });

    }

    /**
     * Sends both user numbers to add_GuanZhu and reports the reply as 关注. edit_GuanZhu reports
     * 取消关注, so the presenter can separate the two outcomes even though both deliver a BaseBean.
     */
    @Override
    public void add_GuanZhu(String pthUserNo, String pthGuerNo) {
        RequestService request = ToolsUtil.initData();
        request.add_GuanZhu(pthUserNo,pthGuerNo).subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"关注");

                    }
                });

    }

    /**
     * Takes the same argument pair as add_GuanZhu. The two calls subscribe independently on the io
     * scheduler, so when both are issued quickly their replies can arrive in either order.
     */
    @Override
    public void edit_GuanZhu(String pthUserNo, String pthGuerNo) {
        RequestService request = ToolsUtil.initData();
        request.edit_GuanZhu(pthUserNo,pthGuerNo).subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"取消关注");

                    }
                });

    }

    /**
     * Passes pageRecord and region through. list_active_hotHome reports under the same label 最新需求,
     * so OnSucceedList receives an identical tag from both methods.
     */
    @Override
    public void list_active_hot(int pageRecord, String region) {
        RequestService request = ToolsUtil.initData();
        request.list_active_hot(pageRecord,region).subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"最新需求");

                    }
                });

    }

    /**
     * Takes region only. Because its label matches that of list_active_hot, anything keyed on the
     * label treats both replies alike.
     */
    @Override
    public void list_active_hotHome(String region) {
        RequestService request = ToolsUtil.initData();
        request.list_active_hotHome(region).subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"最新需求");

                    }
                });

    }

    /**
     * Forwards pthState unchanged to list_bannerAPP_p, with no paging argument. The reply is
     * reported as 广告图.
     */
    @Override
    public void list_bannerAPP_p(String pthState) {
        RequestService request = ToolsUtil.initData();
        request.list_bannerAPP_p(pthState).subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"广告图");

                    }
                });

    }

    /**
     * Has the same shape as list_bannerAPP_p, using the list_Class endpoint and the label 类别. Both
     * requests can run at once and finish in any order.
     */
    @Override
    public void list_Class(String pthState) {
        RequestService request = ToolsUtil.initData();
        request.list_Class(pthState).subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"类别");

                    }
                });

    }

    /**
     * Takes no arguments, so repeated calls hit the same endpoint each time, each with its own
     * RequestService and subscriber. The reply is reported as 换一换.
     */
    @Override
    public void listShop() {
        RequestService request = ToolsUtil.initData();
        request.listShop().subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"换一换");

                    }
                });

    }

    /**
     * Forwards its single paging argument to listAnLi. The reply is tagged 赞助案例.
     */
    @Override
    public void listAnLi(int curPage) {
        RequestService request = ToolsUtil.initData();
        request.listAnLi(curPage).subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"赞助案例");

                    }
                });

    }

    /**
     * Looks up one record by searchNo. The reply is tagged 案例详情, which keeps it separate from the
     * listAnLi label.
     */
    @Override
    public void loadAnLi(String searchNo) {
        RequestService request = ToolsUtil.initData();
        request.loadAnLi(searchNo).subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"案例详情");

                    }
                });

    }

    /**
     * Sends the keyword and page unchanged to listSearch. An empty or null pthSearch is not
     * filtered out here. The reply is tagged 关键字搜索.
     */
    @Override
    public void listSearch(String pthSearch, int curPage) {
        RequestService request = ToolsUtil.initData();
        request.listSearch(pthSearch,curPage).subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"关键字搜索");

                    }
                });

    }

    /**
     * Calls listCity with no arguments. The reply is tagged 热门城市.
     */
    @Override
    public void listCity() {
        RequestService request = ToolsUtil.initData();
        request.listCity().subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"热门城市");

                    }
                });

    }

    /**
     * Sends pthUserNo and pthAid to addGsShop and tags the reply 申请赞助. Nothing here tracks a
     * request that is still in flight, so calling twice sends two independent requests.
     */
    @Override
    public void addGsShop(String pthUserNo, String pthAid) {
        RequestService request = ToolsUtil.initData();
        request.addGsShop(pthUserNo,pthAid).subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"申请赞助");

                    }
                });

    }

    /**
     * Forwards region to listAnLiTuiJianAPP. The reply is tagged 推荐案例.
     */
    @Override
    public void listAnLiTuiJianAPP(String region) {
        RequestService request = ToolsUtil.initData();
        request.listAnLiTuiJianAPP(region).subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"推荐案例");

                    }
                });

    }

    /**
     * Forwards the page and then the region, in that order, to listEventTuiJian. The reply is
     * tagged 精彩活动.
     */
    @Override
    public void listEventTuiJian(int curPage, String region) {
        RequestService request = ToolsUtil.initData();
        request.listEventTuiJian(curPage,region).subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"精彩活动");

                    }
                });

    }

    /**
     * Forwards ustate to listAppProject and tags the reply 我要办会=精选专题. The equals sign is part of
     * the label text and is not parsed as a separator here.
     */
    @Override
    public void listAppProject(String ustate) {
        RequestService request = ToolsUtil.initData();
        request.listAppProject(ustate).subscribeOn(Schedulers.io())  //请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread()) //指定线程回调
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iHomePresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iHomePresenter.OnSucceedList(baseBean,"我要办会=精选专题");

                    }
                });

    }
}
