/*
 * Sends three server requests and reports each result to the IssuePresenter given at construction.
 * Each method gets a Retrofit RequestService, runs the call on the RxJava io scheduler and
 * delivers callbacks on the Android main thread. onNext passes the BaseBean with a fixed tag
 * (发布活动, 发布需求 or 活动类别), and onError passes the throwable. add_Event builds its own OkHttp client
 * with 60-second timeouts and a logging interceptor; the other two take their service from
 * ToolsUtil.initData.
 */
package com.valrador.release.model.Actualize;

import android.util.Log;

import com.valrador.bean.BaseBean;
import com.valrador.release.model.Interface.IssueModel;
import com.valrador.release.presenter.Interface.IssuePresenter;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.request.LoggingInterceptor;
import com.valrador.tools.request.RequestService;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SsueModel implements IssueModel {
    /**
     * Receives every result and error; the tag sent with each result tells the presenter which
     * request it answers.
     */
    private IssuePresenter issuePresenter;


    public SsueModel(IssuePresenter issuePresenter) {
        this.issuePresenter = issuePresenter;
    }

    @Override
    public void add_Event(Map<String, RequestBody> params) {
        //自定义OkhttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 60 * 1000 ms is a 60-second connect timeout; the read timeout below uses the same value.
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS).build();
        // Added before the final build so every request from this client passes through
        // LoggingInterceptor.
        builder.addInterceptor(new LoggingInterceptor());
        OkHttpClient client = builder.build();
        //初始化RetroFit2
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.server.example:8168/app/").client(client).
                        //请求成功后自动转化成我们需要的formate
                        addConverterFactory(GsonConverterFactory.create()).
                        //   作为适配类型，将Observable对象转换成适配的类型  用于适配RxJava
                        addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        //自动生成是实现定义的service接口
        RequestService requestService = retrofit.create(RequestService.class);

        // subscribeOn moves the network call onto the io pool, and observeOn sends the callbacks
        // back to the main thread, so presenter callbacks run there.
        Observable<BaseBean> observable = requestService.add_Event(params).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                // Completion only logs; the result has already been sent through onNext.
                Log.e("REQ_STATE", "上传操作完成");
            }

            @Override
            public void onError(Throwable e) {
                issuePresenter.OnError(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                issuePresenter.OnSucceedList(baseBean, "发布活动");
            }
        });
    }

    /*
    发布需求实现类
    * */
    @Override
    public void add_active(Map<String, Object> params) {
//初始化RetroFit2
        RequestService requestService = ToolsUtil.initData();

        Observable<BaseBean> observable = requestService.add_active(params).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                Log.e("REQ_STATE", "成功了");
            }

            @Override
            public void onError(Throwable e) {
                issuePresenter.OnError(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                issuePresenter.OnSucceedList(baseBean, "发布需求");
            }
        });
    }

    @Override
    public void list_Class(String pthState) {
//初始化RetroFit2
        RequestService requestService = ToolsUtil.initData();

        Observable<? extends BaseBean> observable = requestService.list_Class(pthState).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                Log.e("REQ_STATE", "成功了");
            }

            @Override
            public void onError(Throwable e) {
                issuePresenter.OnError(e);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                issuePresenter.OnSucceedList(baseBean, "活动类别");
            }
        });
    }


}
