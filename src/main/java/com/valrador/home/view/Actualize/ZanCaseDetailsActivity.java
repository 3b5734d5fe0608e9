/*
 * Shows a case's details fetched from the server by its pthAno id. onCreate reads the id from the
 * intent, creates a HomePresenter with this activity as its view and calls loadAnLi straight away.
 * The reply reaches OnSucceedList, which on status 1001 passes the CaseDetailsBean to
 * setCaseDetailsBean to fill the image, title, city, summary and HTML body. Any other status shows
 * the server message as a toast, and the error, progress and loading callbacks do nothing.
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
import com.valrador.bean.BaseBean;
import com.valrador.bean.home.CaseDetailsBean;
import com.valrador.home.presenter.Actualize.HomePresenter;
import com.valrador.home.presenter.Interface.IHomePresenter;
import com.valrador.home.view.Interface.IHomeView;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleView;

import java.util.List;

/**
 * 案例详情
 */
public class ZanCaseDetailsActivity extends BasePermissionActivity implements IHomeView {
    private WebView casedetailsWebView;
    private ImageView casedetailsImage;
    private TextView casedetailsTitle,casedetailsCity,casedetailsJianJie;
    /**
     * Starts empty but is replaced by the intent extra, which is null when absent, and is then
     * passed unchanged to loadAnLi.
     */
    private String pthAno="";
    private IHomePresenter homePresenter;
    private BaseBean baseBean;
    private CaseDetailsBean caseDetailsBean;
    private TitleView titleView;
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_casedetails_layout);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        intent=getIntent();
        if (intent!=null){
            pthAno=intent.getStringExtra("pthAno");
        }
        homePresenter=new HomePresenter(this);
        // The request is sent before initView; the views are only touched later, when the reply is
        // handled in setCaseDetailsBean.
        homePresenter.loadAnLi(pthAno);
        initView();
        setData();
        setOpation();
    }
    private void initView(){
        casedetailsWebView=(WebView)findViewById(R.id.casedetails_WebView);
        casedetailsJianJie=(TextView)findViewById(R.id.casedetails_JianJie);
        casedetailsCity=(TextView)findViewById(R.id.casedetails_City);
        casedetailsTitle=(TextView)findViewById(R.id.casedetails_Title);
        casedetailsImage=(ImageView)findViewById(R.id.casedetails_Image);
        titleView=(TitleView)findViewById(R.id.titleView);
    }
    private void setData(){
        titleView.setTitle("案例详情");
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(ZanCaseDetailsActivity.this);
            }
        });
    }
    private void setOpation(){

    }

    @Override
    public void OnError(Throwable e) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean=(BaseBean)bean;
        // The switch keys on the request-type label, so only the case-detail reply is handled.
        switch (ReqType){
            case "案例详情":
                // Status 1001 alone selects the fill path; for any other status only the message
                // text is shown.
                if (baseBean.getStatus()==1001){
                    caseDetailsBean=(CaseDetailsBean)baseBean.getData();
                    setCaseDetailsBean(caseDetailsBean);
                }else {
                    ToastUtil.showToast(this,baseBean.getMessage());
                }
                break;
        }
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void showProgress(boolean enable) {

    }

    @Override
    public void showLoading() {

    }
    /**
     * Title and city use an empty-string prefix, so a null value shows as "null", while a null
     * summary shows as empty text.
     */
    private void setCaseDetailsBean(CaseDetailsBean caseDetailsBean){
        Glide.with(this).load(caseDetailsBean.getPthImage()).apply(ToolsUtil.setRequestOptions()).into(casedetailsImage);
        casedetailsTitle.setText(""+caseDetailsBean.getPthTitle());
        casedetailsCity.setText(""+caseDetailsBean.getPthCityName());
        casedetailsJianJie.setText(caseDetailsBean.getPthJianJie()==null?"":caseDetailsBean.getPthJianJie());
        // Loads the wrapped HTML through loadDataWithBaseURL with a null base URL and a separate
        // UTF-8 encoding, whereas the other detail screens use loadData with the charset inside
        // the MIME type.
        casedetailsWebView.loadDataWithBaseURL(null, getHtmlData(caseDetailsBean.getPthText()), "text/html", "UTF-8", null);
    }
    /**
     * Wraps the body fragment in a page with a device-width viewport and zoom off, plus styles
     * that keep images within the screen width and stretch iframes to full width.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} iframe {width:100%}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}
