/*
 * Wraps each remote demand, bid, favourite, follow, event and order request in the same RxJava
 * pipeline and reports the outcome to one IActivityPresenter. Every public method obtains a
 * RequestService from ToolsUtil.initData() and calls the matching service method with its
 * arguments unchanged. The request runs on the IO scheduler and its result is delivered on the
 * Android main thread. Each successful response goes to OnSucceedList with a fixed Chinese label
 * naming the request, and every failure goes to OnError with no label. The class keeps no state
 * besides the presenter, so calls may overlap and their results arrive in whatever order the
 * responses do.
 */
package com.valrador.activity.model.Actualize;

import android.util.Log;

import com.valrador.activity.model.Interface.IActivityModel;
import com.valrador.activity.presenter.Interface.IActivityPresenter;
import com.valrador.bean.BaseBean;
import com.valrador.bean.activity.BiddersBean;
import com.valrador.bean.activity.DemandBean;
import com.valrador.bean.activity.DemandDetailsBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.RequestService;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityModel implements IActivityModel {
    /**
     * Sole receiver of results and errors; assigned once in the constructor and never reassigned,
     * so every subscriber created later reports to this same presenter.
     */
    private IActivityPresenter iActivityPresenter;

    /**
     * The presenter is not checked for null here; a null value would only show up when the first
     * onNext or onError callback dereferences it.
     */
    public ActivityModel(IActivityPresenter iActivityPresenter) {
        this.iActivityPresenter = iActivityPresenter;
    }

    @Override
    public void list_active_demand(String DEFAULT_PRAM, String pthCitity, String pthTypeLx, String pthNumber, int curPage) {
        // A service is obtained on each call rather than kept in a field, so this class holds
        // nothing between requests.
        RequestService requestService = ToolsUtil.initData();
        // Arguments go through unchanged and in declaration order, and curPage is not
        // range-checked here. subscribeOn(io) keeps the network work off the main thread, and
        // observeOn(mainThread) moves the three callbacks below onto the UI thread so the
        // presenter may touch views directly.
        requestService.list_active_demand(DEFAULT_PRAM,pthCitity,pthTypeLx,pthNumber,curPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean<List<DemandBean>>>() {
                    @Override
                    public void onCompleted() {
                        // RxJava calls onCompleted only after a stream ends without error, so this
                        // log line marks success; after onError it is never reached.
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of every request arrive here without a label, so the presenter
                        // cannot tell from this call alone which request failed.
                        iActivityPresenter.OnError(e);
                    }


                    @Override
                    public void onNext(BaseBean<List<DemandBean>> baseBean) {
                        // The label is the only thing that tells the presenter which request this
                        // result answers, since every method in this class calls the same
                        // OnSucceedList; each method passes a different label, so changing one
                        // changes what the presenter sees.
                        iActivityPresenter.OnSucceedList(baseBean,"需求列表");
                    }
                });
    }

    @Override
    public void load_active(String pthOrNo, String pthUserNo) {
        RequestService requestService = ToolsUtil.initData();
        // The subscriber type BaseBean<DemandDetailsBean> must match what
        // RequestService.load_active emits or this will not compile; pthOrNo and pthUserNo are
        // passed in that order.
        requestService.load_active(pthOrNo,pthUserNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean<DemandDetailsBean>>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iActivityPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean<DemandDetailsBean> s) {
                        iActivityPresenter.OnSucceedList(s,"需求详情");
                    }
                });
    }

    @Override
    public void load_active_user(String pthUserNo, String pthUserEr) {
        RequestService requestService = ToolsUtil.initData();
        // Uses a raw BaseBean subscriber, so unlike the typed requests above no payload type is
        // checked at compile time and the presenter must interpret the content itself.
        requestService.load_active_user(pthUserNo,pthUserEr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iActivityPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean s) {
                        iActivityPresenter.OnSucceedList(s,"公司信息展示");
                    }
                });
    }

    @Override
    public void list_cy(String pth_orno, int curPage) {
        RequestService requestService = ToolsUtil.initData();
        // Paged like list_active_demand: pth_orno and curPage go through as given, and each page
        // arrives as a separate OnSucceedList call carrying the same label, so appending or
        // replacing is up to the presenter.
        requestService.list_cy(pth_orno,curPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean<List<BiddersBean>>>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iActivityPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean<List<BiddersBean>> s) {
                        iActivityPresenter.OnSucceedList(s,"已竞标列表");
                    }
                });
    }

    @Override
    public void add_active_coll(String pthOrNo, String pthUserNo) {
        RequestService requestService = ToolsUtil.initData();
        // add_active_coll and edit_active_coll take the same two arguments and both return a raw
        // BaseBean; only the label passed in onNext tells the presenter whether a result belongs
        // to adding or cancelling.
        requestService.add_active_coll(pthOrNo,pthUserNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iActivityPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean s) {
                        iActivityPresenter.OnSucceedList(s,"收藏需求");
                    }
                });
    }

    @Override
    public void edit_active_coll(String pthOrNo, String pthUserNo) {
        RequestService requestService = ToolsUtil.initData();
        requestService.edit_active_coll(pthOrNo,pthUserNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iActivityPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean s) {
                        iActivityPresenter.OnSucceedList(s,"取消收藏需求");
                    }
                });
    }

    @Override
    public void add_active_cy(String pthOrNo, String pthUserNo) {
        RequestService requestService = ToolsUtil.initData();
        // Same single-response pattern as the methods above with its own label; nothing is cached,
        // so calling it twice sends two requests and yields two OnSucceedList calls.
        requestService.add_active_cy(pthOrNo,pthUserNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iActivityPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean s) {
                        iActivityPresenter.OnSucceedList(s,"参与竞标");
                    }
                });
    }

    @Override
    public void add_GuanZhu(String pthUserNo, String pthGuerNo) {
        RequestService requestService = ToolsUtil.initData();
        // add_GuanZhu and edit_GuanZhu form a pair like the collection methods: identical
        // arguments in the same order, told apart by the presenter only through their labels.
        requestService.add_GuanZhu(pthUserNo,pthGuerNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iActivityPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean s) {
                        iActivityPresenter.OnSucceedList(s,"关注");
                    }
                });
    }

    @Override
    public void edit_GuanZhu(String pthUserNo, String pthGuerNo) {
        RequestService requestService = ToolsUtil.initData();
        requestService.edit_GuanZhu(pthUserNo,pthGuerNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iActivityPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean s) {
                        iActivityPresenter.OnSucceedList(s,"取消关注");
                    }
                });
    }

    @Override
    public void listEvent(String sorTing, String pthAddressDq, String pthClass, int curPage) {
        RequestService requestService = ToolsUtil.initData();
        // sorTing, pthAddressDq, pthClass and curPage are forwarded untouched; no default replaces
        // a null or empty filter here, so whatever the caller passes reaches the service.
        requestService.listEvent(sorTing,pthAddressDq,pthClass,curPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {

                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iActivityPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iActivityPresenter.OnSucceedList(baseBean,"活动列表");
                    }
                });
    }

    @Override
    public void list_Class(String pthState) {
        RequestService requestService = ToolsUtil.initData();
        // pthState is the only argument; the response goes out under its own label like every
        // other request.
        requestService.list_Class(pthState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iActivityPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iActivityPresenter.OnSucceedList(baseBean,"活动类别");
                    }
                });
    }

    @Override
    public void getPthIdEvent(String eventno, String userno) {
        RequestService requestService = ToolsUtil.initData();
        // eventno and userno are forwarded in that order; the result is labelled separately from
        // listEvent results so the presenter can tell the two apart.
        requestService.getPthIdEvent(eventno,userno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iActivityPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iActivityPresenter.OnSucceedList(baseBean,"活动详情");
                    }
                });
    }

    /**
     * 活动收藏接口
     */
    @Override
    public void modifyHarvest(String pth_orno, String pth_userno, String pth_state) {
        RequestService requestService = ToolsUtil.initData();
        requestService.modifyHarvest(pth_orno,pth_userno,pth_state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iActivityPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The only method whose label depends on an argument: pth_state is
                        // captured when the request is made and compared with "0" case-sensitively
                        // when the response arrives. "0" yields the cancel label, and any other
                        // value, such as "1" or an empty string, yields the add label; a null
                        // pth_state would throw a NullPointerException here rather than pick a
                        // label.
                        if (pth_state.equals("0")){
                            iActivityPresenter.OnSucceedList(baseBean,"取消收藏");
                        }else {
                            iActivityPresenter.OnSucceedList(baseBean,"添加收藏");
                        }
                    }
                });
    }

    @Override
    public void edit_active_cysucce(String pthOrNo, String pthCyId, String pthUserNo) {
        RequestService requestService = ToolsUtil.initData();
        // Sends pthOrNo, pthCyId and pthUserNo in that order; swapping two of these String
        // arguments would still compile, so the order must match
        // RequestService.edit_active_cysucce.
        requestService.edit_active_cysucce(pthOrNo,pthCyId,pthUserNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iActivityPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean s) {
                        iActivityPresenter.OnSucceedList(s,"选择中标公司");
                    }
                });
    }

    @Override
    public void load_home_user(String pthUserNo) {
        RequestService requestService = ToolsUtil.initData();
        // Takes only pthUserNo, unlike load_active_user which takes two user arguments; its result
        // carries a label distinct from that method's.
        requestService.load_home_user(pthUserNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iActivityPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean s) {
                        iActivityPresenter.OnSucceedList(s,"供应商信息展示");
                    }
                });
    }

    @Override
    public void ApplyList(String eventno, String userno, int curpage) {
        RequestService requestService = ToolsUtil.initData();
        // Paged by curpage; eventno and userno are passed unchanged, and each page is reported
        // separately under the same label.
        requestService.ApplyList(eventno,userno,curpage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iActivityPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iActivityPresenter.OnSucceedList(baseBean,"活动报名列表");
                    }
                });
    }

    @Override
    public void addOrder(Map<String,RequestBody> mapParam) {
        RequestService requestService = ToolsUtil.initData();
        // The map of part names to RequestBody values is built by the caller and passed through as
        // is; this method neither reads nor validates it.
        requestService.addOrder(mapParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iActivityPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iActivityPresenter.OnSucceedList(baseBean,"活动添加订单");
                    }
                });
    }

    @Override
    public void listCity() {
        RequestService requestService = ToolsUtil.initData();
        // Needs no arguments; it is reported like every other request, under its own label.
        requestService.listCity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE","成功了");
                    }

                    @Override
                    public void onError(Throwable e) {
                        iActivityPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        iActivityPresenter.OnSucceedList(baseBean,"热门城市");
                    }
                });
    }
}
