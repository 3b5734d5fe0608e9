package com.valrador.tools.request;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 类 描 述 : 网络请求日志: logs each request and the answer (status, time, body), and hands the
 * response on untouched.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "REQ_STATE";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(TAG, "发送请求: " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1000000;
        Log.d(TAG, "接收响应: " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)\n"
                + response.peekBody(1024 * 1024).string());
        return response;
    }
}
