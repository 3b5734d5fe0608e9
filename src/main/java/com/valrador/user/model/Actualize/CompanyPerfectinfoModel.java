/*
 * Uploads a company's profile edits as a multipart request: the user number, name and introduction
 * go as text, and the given path goes as the part "Commdfile" if it names an existing file. Unlike
 * the other models, it builds its own OkHttp client and Retrofit instance on every call, with
 * 60-second connect and read timeouts and a logging interceptor. The response reaches the
 * presenter on the main thread through OnSucceedList with a label, and any failure reaches it
 * through OnError.
 */
package com.valrador.user.model.Actualize;

import android.util.Log;

import com.valrador.bean.BaseBean;
import com.valrador.tools.request.LoggingInterceptor;
import com.valrador.tools.request.RequestService;
import com.valrador.user.model.Interface.ICompanyPerfectinfoModel;
import com.valrador.user.presenter.Interface.ICompanyPerfectinfoPresenter;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanyPerfectinfoModel implements ICompanyPerfectinfoModel {
    private ICompanyPerfectinfoPresenter companyPerfectinfoPresenter;
    public CompanyPerfectinfoModel(ICompanyPerfectinfoPresenter companyPerfectinfoPresenter) {
        this.companyPerfectinfoPresenter = companyPerfectinfoPresenter;
    }

    /**
     * 编辑认证资料
     * @param pthUserNo
     * @param CommdfileUrl
     * @param pthUserUname
     * @param pthUserJianJie
     */
    @Override
    public void editPersonal(String pthUserNo, final String CommdfileUrl, String pthUserUname, String pthUserJianJie) {
        // 60*1000 ms is 60 seconds; connect and read both use it, so a stalled response fails only
        // after a minute without data.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60*1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(60*1000,TimeUnit.MILLISECONDS).build();
        builder.addInterceptor(new LoggingInterceptor()); //添加打印拦截器
        OkHttpClient client = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.service.example:8168/app/")
                .client(client) // 传入上面构造的Client
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) // 这里需要使用Rxjava对运行对参数进行创建一个Call适配器工厂
                .build();
        // A fresh client and Retrofit instance are created on each call, so nothing from earlier
        // calls is reused.
        RequestService requestService = retrofit.create(RequestService.class);
        // CommdfileUrl is treated as a local path; a remote URL or a missing file fails exists()
        // below, and then only the text fields are sent.
        File file = new File(CommdfileUrl);

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // Without a newly picked picture (a URL kept from before) no file part is sent.
        MultipartBody.Part body = file.exists() ? MultipartBody.Part.createFormData("Commdfile", file.getName(), requestFile) : null;
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        requestService.editPersonal(pthUserNo,description,body,pthUserUname,pthUserJianJie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.e("REQ_STATE", "上传操作完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        companyPerfectinfoPresenter.OnError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // CommdfileUrl is declared final so this anonymous subscriber can read it.
                        Log.e("REQ_STATE", "上传操作完成"+CommdfileUrl);
                        companyPerfectinfoPresenter.OnSucceedList(baseBean,"完善公司资料");
                    }
                });
    }
}
