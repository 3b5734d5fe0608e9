/*
 * Shows one news article fetched by its id and lets the user step to the neighbouring articles.
 * onCreate creates a HomePresenter with this activity as its view. initView reads the pthNewsId
 * extra and asks for the article, and the reply reaches OnSucceedList, which passes the
 * NewsDetailsBean to setNewsDetailsBean to fill the title, time, WebView body and the two
 * neighbour labels. Clicking a neighbour label sends another list_News2 request with that
 * neighbour's id, so the next callback refills this same screen instead of opening a new activity.
 */
package com.valrador.home.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.home.NewsDetailsBean;
import com.valrador.home.presenter.Actualize.HomePresenter;
import com.valrador.home.presenter.Interface.IHomePresenter;
import com.valrador.home.view.Interface.IHomeView;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailsActivity extends BasePermissionActivity implements IHomeView, View.OnClickListener {
    private Intent intent;
    /**
     * Starts empty but is replaced by the intent extra, which is null when the extra is absent.
     */
    private String pthNewsId="";
    private TitleView titleView;
    private TextView news_datails_Title,news_datails_Time,newsdatailsnext,newsdatailslast;
    private WebView newsdatailsWebView;
    private IHomePresenter homePresenter;
    private BaseBean baseBean;
    /**
     * Latest detail response; onClick reads its neighbour list, so the labels do nothing until
     * OnSucceedList has set it.
     */
    private NewsDetailsBean newsDetailsBean;
    private List<NewsDetailsBean.ListTowBean> listTowBeans=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_details_actvity);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        // The presenter has to exist before initView, because initView sends the first request
        // through it.
        homePresenter=new HomePresenter(this);
        initView();
        setData();
        setOpation();
    }
    private void initView(){
        intent=getIntent();
        if (intent!=null){
            pthNewsId=intent.getStringExtra("pthNewsId");
        }
        // The request goes out before the views are looked up; its result is only applied in
        // OnSucceedList, which writes to these views.
        homePresenter.list_News2(pthNewsId);
        news_datails_Title=(TextView)findViewById(R.id.news_datails_Title);
        news_datails_Time=(TextView)findViewById(R.id.news_datails_Time);
        newsdatailsnext=(TextView)findViewById(R.id.news_datails_next);
        newsdatailslast=(TextView)findViewById(R.id.news_datails_last);
        newsdatailsWebView=(WebView)findViewById(R.id.news_datails_WebView);
        titleView=(TitleView)findViewById(R.id.titleView);
    }
    private void setData(){
        titleView.setTitle("新闻详情");
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through AppManager, the same manager this activity registered with
                // in onCreate.
                AppManager.getAppManager().finishActivity(NewsDetailsActivity.this);
            }
        });

    }
    private void setOpation(){
        newsdatailsnext.setOnClickListener(this);
        newsdatailslast.setOnClickListener(this);
    }

    @Override
    public void OnError(Throwable e) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        // The switch keys on the request-type label, so only the news-detail request is handled
        // here.
        baseBean = (BaseBean) bean;
        switch (ReqType) {
            case "新闻详情":
                // Only status 1001 with non-null data fills the page; any other reply shows the
                // server message as a toast and leaves the current content on screen.
                if (baseBean.getStatus() == 1001&&baseBean.getData()!=null) {
                    newsDetailsBean = (NewsDetailsBean) baseBean.getData();
                    setNewsDetailsBean(newsDetailsBean);

                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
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
     * Neighbour entry 0 goes to the "last" label and entry 1 to the "next" label, each as
     * remarks:title. With a single neighbour whose remarks are "Prev" and title "A", "last" reads
     * "Prev:A" and "next" is cleared. A null or empty neighbour list leaves both labels as they
     * were.
     */
    public void setNewsDetailsBean(NewsDetailsBean newsDetailsBean){
        // The body is wrapped by getHtmlData so that it fits the screen; loadData with a null
        // encoding takes the charset from the MIME type string.
        newsdatailsWebView.loadData(getHtmlData(newsDetailsBean.getPthNewsText()), "text/html; charset=UTF-8", null);
        if (newsDetailsBean.getListTow()!=null&&newsDetailsBean.getListTow().size()>0) {
            listTowBeans.addAll(newsDetailsBean.getListTow());
            newsdatailslast.setText(newsDetailsBean.getListTow().get(0).getPthNewsRemarks() + ":" + newsDetailsBean.getListTow().get(0).getPthNewsTitle());
            newsdatailsnext.setText("");
            if (newsDetailsBean.getListTow().size()>1) {
                newsdatailsnext.setText(newsDetailsBean.getListTow().get(1).getPthNewsRemarks() + ":" + newsDetailsBean.getListTow().get(1).getPthNewsTitle());
            }
        }
        // Concatenating with an empty string shows a null title as the text "null" instead of
        // throwing.
        news_datails_Title.setText(""+newsDetailsBean.getPthNewsTitleAll());
        news_datails_Time.setText("发布时间 :"+newsDetailsBean.getPthNewsTime());
    }
    /**
     * Builds a full page whose viewport meta locks the layout to the device width with zoom off,
     * and whose styles cap images at 100% width and stretch iframes to full width; the body
     * fragment is inserted unchanged.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} iframe {width:100%}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    public void onClick(View v) {
       // Ignore clicks until the details and the matching neighbour entry are loaded
       if (newsDetailsBean == null || newsDetailsBean.getListTow() == null) {
           return;
       }
       // Each label re-requests details with the matching neighbour id, using the same index
       // mapping as setNewsDetailsBean; the size checks stop a short list from being indexed out
       // of range.
       switch (v.getId()){
           case  R.id.news_datails_next:
               if (newsDetailsBean.getListTow().size() > 1) {
                   homePresenter.list_News2(newsDetailsBean.getListTow().get(1).getPthNewsId());
               }
               break;
           case  R.id.news_datails_last:
               if (newsDetailsBean.getListTow().size() > 0) {
                   homePresenter.list_News2(newsDetailsBean.getListTow().get(0).getPthNewsId());
               }
               break;
       }
    }
}
