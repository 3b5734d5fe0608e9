/*
 * Shows a recommended case that arrives whole as a Parcelable in the intent, with no network
 * request. onCreate reads the anlisBean extra and looks up the views, and setData then fills in
 * the Glide-loaded image, name, address, summary, HTML detail in a WebView, an optional type tag
 * and a price.
 */
package com.valrador.home.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.supplier.SupplierPersonalBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.view.TitleView;

/**
 * 推荐案例详情
 */
public class TuijianCaseDetailsActivity extends BasePermissionActivity {
    private WebView casedetailsWebView;
    private ImageView casedetailsImage;
    private TextView casedetailsTitle, casedetailsCity, casedetailsJianJie, casePrice, caseType;
    /**
     * Set only from the intent extra; setData dereferences it, so this screen depends on that
     * extra being present.
     */
    private SupplierPersonalBean.AnlisBean anlisBean;
    private TitleView titleView;
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_tuijian_casedetails_layout);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        intent = getIntent();
        if (intent != null) {
            // getParcelableExtra returns null when the extra is missing.
            anlisBean = intent.getParcelableExtra("anlisBean");
        }
        initView();
        setData();
        setOpation();
    }

    private void initView() {
        casedetailsWebView = (WebView) findViewById(R.id.casedetails_WebView);
        casePrice = (TextView) findViewById(R.id.casePrice);
        caseType = (TextView) findViewById(R.id.caseType);
        casedetailsJianJie = (TextView) findViewById(R.id.casedetails_JianJie);
        casedetailsCity = (TextView) findViewById(R.id.casedetails_City);
        casedetailsTitle = (TextView) findViewById(R.id.casedetails_Title);
        casedetailsImage = (ImageView) findViewById(R.id.casedetails_Image);
        titleView = (TitleView) findViewById(R.id.titleView);
    }

    private void setData() {
        titleView.setTitle("推荐案例");
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(TuijianCaseDetailsActivity.this);
            }
        });
        // The image is loaded with the shared request options from ToolsUtil.
        Glide.with(this).load(anlisBean.getPthAnliImg()).apply(ToolsUtil.setRequestOptions()).into(casedetailsImage);
        // The empty-string prefix shows a null name as "null", while the address and summary below
        // use explicit null checks and show empty text instead.
        casedetailsTitle.setText("" + anlisBean.getPthAnliName());
        casedetailsCity.setText(anlisBean.getPthAnliaddress()==null?"":anlisBean.getPthAnliaddress());
        casedetailsJianJie.setText(anlisBean.getPthAnliJianJie()==null?"":anlisBean.getPthAnliJianJie());
        casedetailsWebView.loadData(getHtmlData(anlisBean.getPthAnliXq()), "text/html; charset=UTF-8", null);
        // The type tag is hidden when the type is null or empty and shown with its text otherwise,
        // so no blank tag is ever displayed.
        if (anlisBean.getPthType() == null || anlisBean.getPthType().equals("")) {
            caseType.setVisibility(View.GONE);
        } else {
            caseType.setVisibility(View.VISIBLE);
            caseType.setText(anlisBean.getPthType());
        }
        // A null amount falls back to a fixed zero-price string; any non-null value, even an empty
        // one, is shown as it is.
        casePrice.setText(anlisBean.getPthMonery() == null ? "\uffe50.0" : anlisBean.getPthMonery());

    }

    private void setOpation() {

    }

    /**
     * Same wrapper as the other detail screens: a device-width viewport with zoom off, images no
     * wider than the screen and full-width iframes.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} iframe {width:100%}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}
