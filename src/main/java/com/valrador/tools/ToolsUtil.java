package com.valrador.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.bumptech.glide.request.RequestOptions;
import com.valrador.tools.request.LoggingInterceptor;
import com.valrador.tools.request.ReqConfig;
import com.valrador.tools.request.RequestService;
import com.valrador.user.view.Actualize.LoginActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 类 描 述 : 工具类
 */
public class ToolsUtil {
    private static RequestService requestService;

    /**
     * 网络请求: Retrofit on ReqConfig.BASE_TESTURL, built once and shared.
     */
    public static synchronized RequestService initData() {
        if (requestService == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            builder.addInterceptor(new LoggingInterceptor()); //添加打印拦截器
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ReqConfig.BASE_TESTURL)
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            requestService = retrofit.create(RequestService.class);
        }
        return requestService;
    }

    /**
     * 高版本透明状态栏: the status bar shows the window background, with dark icons where the
     * platform allows it.
     */
    public static void highApiEffects(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * 是否登录: true when logged in; otherwise opens LoginActivity and returns false.
     */
    public static boolean startLoginActivity(Context context) {
        if (SharedpreferencesUtil.getisLogin(context)) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * Glide 占位图和错误图
     */
    public static RequestOptions setRequestOptions() {
        return new RequestOptions()
                .placeholder(new ColorDrawable(Color.parseColor("#EEEEEE")))
                .error(new ColorDrawable(Color.parseColor("#CCCCCC")));
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 文本表单参数 (@PartMap)
     */
    public static RequestBody toRequestBudy(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /**
     * 手机号: 11 digits on a mainland mobile segment (13x to 19x).
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 11位手机号: any 11 digits beginning with 1.
     */
    public static boolean isMobile11(String mobile) {
        return mobile != null && mobile.matches("^1\\d{10}$");
    }

    /**
     * 密码: 6 to 12 characters, without blanks.
     */
    public static boolean isPwd(String pwd) {
        return pwd != null && pwd.matches("^\\S{6,12}$");
    }

    /**
     * 金额: two decimals, rounded half up (0.1 + 0.2 gives "0.30").
     */
    public static String doubleToString(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 读取 assets 下的 json 文件
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 日期比较 (yyyy-MM-dd): true when the first date is the same day as the second or later;
     * false when either does not parse.
     */
    public static boolean isDateOneBigger(String firstDate, String secondDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.parse(firstDate).getTime() >= sdf.parse(secondDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 是否有内容: true when the text is not empty.
     */
    public static boolean hasText(String text) {
        return text != null && text.length() > 0;
    }

    /**
     * PopupWindow 显示在控件下方. From Android 7.0 a full-height window would cover the anchor,
     * so its height is cut to the space below the anchor.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }
}
