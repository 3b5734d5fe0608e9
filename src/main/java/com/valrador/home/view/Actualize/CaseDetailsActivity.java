/*
 * Shows the details of one case project. It reads the case number from the launching Intent and
 * asks HomePresenter to load it. When the presenter calls back, it fills an image, a title, a
 * city, a summary and an HTML body. The presenter reports through the IHomeView callbacks, and
 * only the object form of OnSucceedList does any work, keyed by the request type string. The
 * activity registers itself with AppManager on create, and the title bar's back button finishes it
 * through AppManager as well.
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
 * 案例项目详情页
 */
public class CaseDetailsActivity extends BasePermissionActivity implements IHomeView {


    private ImageView casedetailsImage;
    private TextView casedetailsTitle;
    private TextView casedetailsCity;
    private WebView casedetailsWebView;
    private TextView casedetailsJianJie;
    private TitleView titleView;

    private Intent intent;
    /**
     * The empty default stays only when there is no Intent. A missing extra sets it to null.
     * Either value goes straight to loadAnLi.
     */
    private String pthAno = "";//案例编号
    private IHomePresenter iHomePresenter;//P层（案例详情）
    private BaseBean baseBean;//实体类
    private CaseDetailsBean caseDetailsBean;//案例详情


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_casedetails_layout);
        ToolsUtil.highApiEffects(this);//高版本透明
        // Registered here so the back handler in setData can finish it through the same manager.
        AppManager.getAppManager().addActivity(this);
        //接收
        intent = getIntent();
        if (intent != null) {
            pthAno = intent.getStringExtra("pthAno");
        }
        //P层
        iHomePresenter = new HomePresenter(this);
        //案例详情
        iHomePresenter.loadAnLi(pthAno);
        initView();
        setData();
        setOpation();
    }


    private void initView() {
        casedetailsWebView = (WebView) findViewById(R.id.casedetails_WebView);
        casedetailsJianJie = (TextView) findViewById(R.id.casedetails_JianJie);
        casedetailsCity = (TextView) findViewById(R.id.casedetails_City);
        casedetailsTitle = (TextView) findViewById(R.id.casedetails_Title);
        casedetailsImage = (ImageView) findViewById(R.id.casedetails_Image);
        titleView = (TitleView) findViewById(R.id.titleView);
    }

    private void setData() {
        titleView.setTitle("案例详情");
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(CaseDetailsActivity.this);
            }
        });
    }

    private void setOpation() {

    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void showLoading() {

    }


    @Override
    public void OnSucceedList(Object result, String ReqType) {
        // The result is cast before the request type is checked, so every object result delivered
        // here must be a BaseBean.
        baseBean = (BaseBean) result;
        switch (ReqType) {
            // Request types other than this label match no case and are ignored.
            case "案例详情":
                // 1001 is the only status treated as success. Any other status shows the server
                // message as a toast and leaves the views unchanged.
                if (baseBean.getStatus() == 1001) {
                    caseDetailsBean = (CaseDetailsBean) baseBean.getData();
                    setCaseDetailsBean(caseDetailsBean);
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                break;
        }
    }


    @Override
    public void OnSucceedList(List result, String ReqType) {

    }

    @Override
    public void OnError(Throwable error) {

    }


    /**
     * 案例详情
     *
     * @param caseDetailsBean
     */
    private void setCaseDetailsBean(CaseDetailsBean caseDetailsBean) {
        Glide.with(this).load(caseDetailsBean.getPthImage()).apply(ToolsUtil.setRequestOptions()).into(casedetailsImage);
        casedetailsTitle.setText("" + caseDetailsBean.getPthTitle());
        casedetailsCity.setText("" + caseDetailsBean.getPthCityName());
        // A null summary is shown as empty text.
        casedetailsJianJie.setText(caseDetailsBean.getPthJianJie() == null ? "" : caseDetailsBean.getPthJianJie());
        // The body is wrapped by getHtmlData first so its images and iframes fit the screen width.
        // The charset is given inside the MIME type, with null as the separate encoding argument.
        casedetailsWebView.loadData(getHtmlData(caseDetailsBean.getPthText()), "text/html; charset=UTF-8", null);
    }

    /**
     * Wraps an HTML fragment in a full page. The viewport meta sets the page width to the device
     * width and turns off user zoom. The CSS caps images at 100% width and stretches iframes to
     * full width. For a body of <p>x</p> the result is
     * <html><head>…</head><body><p>x</p></body></html>.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;} iframe {width:100%}</style>" +
                "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }


}
