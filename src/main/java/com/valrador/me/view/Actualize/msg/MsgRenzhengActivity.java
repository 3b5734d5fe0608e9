/*
 * Shows a paged list of notices for the logged-in user, fetched through MePresenter with the type
 * code "4" and titled 认证通知. onCreate sends the first page request, then binds views, the adapter
 * and the listeners. Results come back through the IMeView callbacks, which switch between the
 * list, the no-data view and the no-network view. Load-more raises curPage and asks for the next
 * page, and curPage also decides whether an empty result means no data at all or just no more
 * pages.
 */
package com.valrador.me.view.Actualize.msg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrador.R;
import com.valrador.adapter.me.MeMsgListAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BaseAppction;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.me.MsgDetailsBean;
import com.valrador.me.presenter.Actualize.MePresenter;
import com.valrador.me.presenter.Interface.IMePresenter;
import com.valrador.me.view.Interface.IMeView;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MsgRenzhengActivity extends BasePermissionActivity implements View.OnClickListener, IMeView {
    //标题 Title
    private TitleView titleView;
    private IMePresenter iMePresenter;
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    private RecyclerView msgRecy;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Starts empty so the adapter built in setData has a list to hold; after each successful
     * response it is reassigned to that page's data.
     */
    private List<MsgDetailsBean> msgDetailsBeans = new ArrayList<>();
    private MeMsgListAdapter meMsgListAdapter;
    /**
     * Page number starting at 1; it is only raised, by load-more, so the first scroll to the end
     * moves it from 1 to 2.
     */
    private int curPage = 1;
    private BaseBean baseBean;
    private View notNetWork,notData;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_activity_layout);
        //让APP的所有图标适配高版本机型
        ToolsUtil.highApiEffects(this);
        //集合工具类
        AppManager.getAppManager().addActivity(this);
        //初始化LoadView
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        //获取Presenter实例
        iMePresenter = new MePresenter(this, this);
        //调用添加获取消息列表的API
        iMePresenter.listPush(BaseAppction.loginUserBean.getPthUserNo(), "4", curPage);
        //初始化控件
        initView();
        //加载数据
        setData();
        //操作事件
        setOpation();
    }

    /*
    加载事件
    * */
    private void setOpation() {
        //返回事件
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(MsgRenzhengActivity.this);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request, so the first load-more asks for page 2.
                curPage++;
                iMePresenter.listPush(BaseAppction.loginUserBean.getPthUserNo(), "4", curPage);
            }
        });
    }

    /*
    加载数据
    * */
    private void setData() {
        //加载标题
        titleView.setTitle("认证通知");
        //加载刷新小部件控制
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //加载适配器
        meMsgListAdapter = new MeMsgListAdapter(this, msgDetailsBeans);
        msgRecy.setAdapter(meMsgListAdapter);
    }

    /*
    初始化控件
    * */
    private void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        msgRecy = (RecyclerView) findViewById(R.id.msg_Recy);
        titleView = (TitleView) findViewById(R.id.titleView);
        notNetWork = findViewById(R.id.notNetWork);
        notData = findViewById(R.id.notData);
        msgRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void OnError(Throwable e) {
        // On any failure the list is hidden and only the no-network placeholder is shown;
        // finishLoadMore takes the footer out of its loading state.
        smartRefreshLayout.setVisibility(View.GONE);
        smartRefreshLayout.finishLoadMore();
        notData.setVisibility(View.GONE);
        notNetWork.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        notNetWork.setVisibility(View.GONE);
        switch (ReqType) {
            //获取消息列表请求
            case "认证通知":
                // Only status 1001 fills the list; any other status shows the server's message as
                // a toast.
                if (baseBean.getStatus() == 1001) {
                    // Unchecked cast: the response data is taken to be a list of MsgDetailsBean.
                    msgDetailsBeans = (List<MsgDetailsBean>) baseBean.getData();
                    if (msgDetailsBeans.size() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        meMsgListAdapter.setMsgDetailsBeans(msgDetailsBeans);
                    } else {
                        // An empty page 1 means there are no notices, so the no-data view appears;
                        // an empty later page, for example curPage 3, only shows a toast.
                        if (curPage==1){
                            notData.setVisibility(View.VISIBLE);
                        }else{
                            ToastUtil.showToast(this, "暂无更多数据");
                        }
                    }
                } else {
                    ToastUtil.showToast(this, baseBean.getMessage());
                }
                // Runs for both status outcomes so the footer always leaves its loading state.
                smartRefreshLayout.finishLoadMore();
                break;
        }
    }

    @Override
    public void showProgress(boolean isShow) {
        // Only hiding is handled here; the dialog is shown through showLoading.
        if (!isShow) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }
}
