/*
 * Shows the hot-demand list. On creation it asks the HomePresenter for hot demands for the saved
 * city and the page passed in the intent. The presenter reports back through the IHomeView
 * callbacks, which fill the RecyclerView adapter or switch on the no-network or no-data views.
 * Tapping a row opens that demand's details, but only when ToolsUtil.startLoginActivity returns
 * true.
 */
package com.valrador.home.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrador.R;
import com.valrador.activity.view.Actualize.ActivityDemandDetailsActivity;
import com.valrador.adapter.home.HomeNewDemandAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.home.NewsDemandBean;
import com.valrador.home.presenter.Actualize.HomePresenter;
import com.valrador.home.presenter.Interface.IHomePresenter;
import com.valrador.home.view.Interface.IHomeView;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.dialogUtil.LoadingDialog;
import com.valrador.tools.onListener.RecyclerItemClickListener;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class HomeHotDemandListActivity extends BasePermissionActivity implements IHomeView{

    private RecyclerView HotDemandRecy;
    private List<NewsDemandBean> newsDemandBeans = new ArrayList<>();
    private HomeNewDemandAdapter homeNewDemandAdapter;
    private Intent intent;
    private int pageRecord = 1;
    private View notNetWork;
    private View notData;
    private IHomePresenter iHomePresenter;
    private BaseBean baseBean;
    private TitleView titleView;
    private View line;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_hot_demand_list_activity);
        ToolsUtil.highApiEffects(HomeHotDemandListActivity.this);
        AppManager.getAppManager().addActivity(this);
        iHomePresenter = new HomePresenter(this);
        // The loading dialog is built before setData starts the request, so showLoading and
        // showProgress have a dialog to act on once the presenter is working.
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        initView();
        setData();
        setOpation();
    }

    /**
     * 类的功能描述： 初始化视图
     */

    private void initView(){
        notData = findViewById(R.id.notData);
        notNetWork = findViewById(R.id.notNetWork);
        HotDemandRecy = (RecyclerView) findViewById(R.id.HotDemandRecy);
        line = findViewById(R.id.line);
        titleView = (TitleView) findViewById(R.id.titleView);
    }

    /**
     * 类的功能描述： 初始化加载数据
     */

    private void setData(){
        intent = getIntent();
        if(intent != null){
            // The extra defaults to 0 and replaces the field's starting value of 1 whenever an
            // intent is present; the city is the same saved value the home screen keeps.
            pageRecord = intent.getIntExtra("pageRecord",0);
        }
        //获取热门需求
        iHomePresenter.list_active_hot(pageRecord,SharedpreferencesUtil.getlastCity(HomeHotDemandListActivity.this));
        titleView.setTitle("热门需求");
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(HomeHotDemandListActivity.this);
            }
        });
        // The adapter starts on the empty list; results reach it later through setNewsDemandBeans
        // in OnSucceedList.
        homeNewDemandAdapter = new HomeNewDemandAdapter(this,newsDemandBeans);
        HotDemandRecy.setLayoutManager(new LinearLayoutManager(HomeHotDemandListActivity.this,LinearLayoutManager.VERTICAL,false));
        HotDemandRecy.setAdapter(homeNewDemandAdapter);
    }
    /**
     * 类的功能描述： 初始化监听事件
     */

    private void setOpation(){
        HotDemandRecy.addOnItemTouchListener(new RecyclerItemClickListener(HomeHotDemandListActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Detail keys are read from the adapter's own list, so position matches the row
                // drawn; nothing opens when startLoginActivity returns false.
                if(ToolsUtil.startLoginActivity(HomeHotDemandListActivity.this)){
                    //跳转到需求详情
                    Intent intent = new Intent();
                    intent.setClass(HomeHotDemandListActivity.this, ActivityDemandDetailsActivity.class);
                    intent.putExtra("pthOrNo",homeNewDemandAdapter.getNewsDemandBeans().get(position).getPthOrNo());
                    intent.putExtra("pthUserNo",homeNewDemandAdapter.getNewsDemandBeans().get(position).getPthUserNo());
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));

    }

    @Override
    public void OnError(Throwable e) {
        // A failed request shows the no-network view and hides the no-data view, leaving any rows
        // as they were.
        notNetWork.setVisibility(View.VISIBLE);
        notData.setVisibility(View.GONE);
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        notNetWork.setVisibility(View.GONE);
        // Only the 最新需求 request type is handled; any other type only hides the no-network view
        // above.
        switch (ReqType){
            case "最新需求":
                // Status 1001 with data present counts as success, and the field is replaced by
                // the returned list. An empty list shows the no-data view and leaves the adapter
                // untouched, while any other status shows the server message as a toast.
                if(baseBean.getStatus()==1001 && baseBean.getData() != null){
                    newsDemandBeans = (List<NewsDemandBean>) baseBean.getData();
                    if(newsDemandBeans.size()>0){
                        homeNewDemandAdapter.setNewsDemandBeans(newsDemandBeans);
                    }else{
                        notData.setVisibility(View.VISIBLE);
                    }
                }else{
                    ToastUtil.showToast(HomeHotDemandListActivity.this,baseBean.getMessage());
                }
                break;
        }
    }

    /**
     * Dialog
     */
    private LoadingDialog.Builder builder;
    private LoadingDialog loadingDialog;
    @Override
    public void showProgress(boolean enable) {
        // Only the false case is acted on, dismissing the dialog; showing is done by showLoading.
        if (!enable) {
            loadingDialog.dismiss();
            return;
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

}
