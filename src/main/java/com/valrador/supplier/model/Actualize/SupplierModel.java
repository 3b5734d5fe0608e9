/*
 * Runs the supplier-area network requests and reports each outcome to the presenter. Every method
 * follows one pattern. It builds a RequestService with ToolsUtil.initData and calls the endpoint
 * of the same name on the io scheduler, observing on the Android main thread. Each emitted
 * BaseBean then goes to OnSucceedList with a fixed tag, and any error goes to OnError. The tag is
 * the only thing that tells the view which request a result answers, so SupplierFragment's switch
 * must use exactly the same strings.
 */
package com.valrador.supplier.model.Actualize;

import android.util.Log;

import com.valrador.bean.BaseBean;
import com.valrador.supplier.model.Interface.ISupplierModel;
import com.valrador.supplier.presenter.Interface.ISupplierPresenter;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.RequestService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SupplierModel implements ISupplierModel {
    /**
     * Receives every result and error; set once by the constructor, which SupplierPresenter calls
     * with itself.
     */
    private ISupplierPresenter iSupplierPresenter;
    public SupplierModel(ISupplierPresenter iSupplierPresenter) {
        this.iSupplierPresenter = iSupplierPresenter;
    }

    /**
     * Fetches one page of recommended suppliers for a user; curPage goes to the service as given.
     */
    @Override
    public void list_user_tuijian(String pthUserNo,int curPage) {
        RequestService requestService = ToolsUtil.initData();
        // subscribeOn(Schedulers.io()) keeps the request off the UI thread and
        // observeOn(mainThread) delivers all three callbacks on it, so the presenter and view can
        // touch widgets directly.
        requestService.list_user_tuijian(pthUserNo,curPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                // Only logs; the presenter hears nothing here, so the progress dialog is dismissed
                // only through onNext or onError.
                Log.e("REQ_STATE", "成功了");
            }

            @Override
            public void onError(Throwable e) {
                // Any error from the request goes to the presenter, which passes it to the view
                // and then turns progress off.
                iSupplierPresenter.OnError(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // A BaseBean argument selects the Object overload of OnSucceedList, not the List
                // one; the tag names the request for the view's switch.
                iSupplierPresenter.OnSucceedList(baseBean,"推荐供应商列表");
            }
        });
    }

    /**
     * Fetches one page of the supplier list filtered by pthComType; the fragment passes an empty
     * type and raises curPage on each load-more.
     */
    @Override
    public void list_user_ku(String pthComType,int curPage) {
        RequestService requestService = ToolsUtil.initData();
        requestService.list_user_ku(pthComType,curPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                Log.e("REQ_STATE", "成功了");
            }

            @Override
            public void onError(Throwable e) {
                iSupplierPresenter.OnError(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                iSupplierPresenter.OnSucceedList(baseBean,"供应商列表");
            }
        });
    }

    /**
     * Follows a user: both numbers reach the service in the order received, and the fragment sends
     * the supplier's number first and the logged-in user's second. Its tag differs from
     * edit_GuanZhu's so the view can set the follow flag the right way.
     */
    @Override
    public void add_GuanZhu(String pthUserNo, String pthGuerNo) {
        RequestService requestService = ToolsUtil.initData();
        requestService.add_GuanZhu(pthUserNo,pthGuerNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                Log.e("REQ_STATE", "成功了");
            }

            @Override
            public void onError(Throwable e) {
                iSupplierPresenter.OnError(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                iSupplierPresenter.OnSucceedList(baseBean,"关注");
            }
        });
    }

    /**
     * Unfollows, with the same argument order as add_GuanZhu.
     */
    @Override
    public void edit_GuanZhu(String pthUserNo, String pthGuerNo) {
        RequestService requestService = ToolsUtil.initData();
        requestService.edit_GuanZhu(pthUserNo,pthGuerNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                Log.e("REQ_STATE", "成功了");
            }

            @Override
            public void onError(Throwable e) {
                iSupplierPresenter.OnError(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                iSupplierPresenter.OnSucceedList(baseBean,"取消关注");
            }
        });
    }

    /**
     * Loads a supplier's home page data; it takes no page number.
     */
    @Override
    public void list_home(String pthUserNo) {
        RequestService requestService = ToolsUtil.initData();
        requestService.list_home(pthUserNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                Log.e("REQ_STATE", "成功了");
            }

            @Override
            public void onError(Throwable e) {
                iSupplierPresenter.OnError(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                iSupplierPresenter.OnSucceedList(baseBean,"供应商主页");
            }
        });
    }

    /**
     * Fetches one page of comments for a user.
     */
    @Override
    public void list_comment(String pthUserNo, int curPage) {
        RequestService requestService = ToolsUtil.initData();
        requestService.list_comment(pthUserNo,curPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                Log.e("REQ_STATE", "成功了");
            }

            @Override
            public void onError(Throwable e) {
                iSupplierPresenter.OnError(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                iSupplierPresenter.OnSucceedList(baseBean,"评论列表");
            }
        });
    }

    /**
     * Posts a comment; pthValue is the comment text, named content in the interface.
     */
    @Override
    public void addActiveComment(String pthUserNo, String pthPTHCommUserNo,String pthValue) {
        RequestService requestService = ToolsUtil.initData();
        requestService.addActiveComment(pthUserNo,pthPTHCommUserNo,pthValue).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                Log.e("REQ_STATE", "成功了");
            }

            @Override
            public void onError(Throwable e) {
                iSupplierPresenter.OnError(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                iSupplierPresenter.OnSucceedList(baseBean,"发表评论");
            }
        });
    }

    /**
     * Fetches one page of evaluations for a user; its tag is distinct from the comment list's so
     * one view can take both.
     */
    @Override
    public void EvaluateList(String userno,int curpage) {
        RequestService requestService = ToolsUtil.initData();
        requestService.EvaluateList(userno,curpage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                Log.e("REQ_STATE", "成功了");
            }

            @Override
            public void onError(Throwable e) {
                iSupplierPresenter.OnError(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                iSupplierPresenter.OnSucceedList(baseBean,"评价列表");
            }
        });
    }
}
