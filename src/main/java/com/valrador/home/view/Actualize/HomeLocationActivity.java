/*
 * Lets the user pick a city from a three-column grid that lists a fixed 全国 entry followed by the
 * hot cities the HomePresenter returns. The current city is filled in from the sticky
 * EventHomeBean on EventBus. Picking a cell posts that city as a new sticky EventHomeBean, which
 * HomeFragment.resultCity applies, and closes the screen.
 */
package com.valrador.home.view.Actualize;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.adapter.home.HomeLocationAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.BaseBean;
import com.valrador.bean.event.EventHomeBean;
import com.valrador.bean.home.HotCityBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeLocationActivity extends BasePermissionActivity implements IHomeView{

    private RecyclerView locationRecy;
    private List<HotCityBean> hotCityBeans = new ArrayList<>();
    private HomeLocationAdapter homeLocationAdapter;
    private TextView locationCity;
    private BaseBean baseBean;
    private IHomePresenter homePresenter;
    private TitleView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_location_layout);
        ToolsUtil.highApiEffects(HomeLocationActivity.this);
        AppManager.getAppManager().addActivity(this);
        builder = new LoadingDialog.Builder(this);
        loadingDialog = builder.create();
        homePresenter = new HomePresenter(this);
        // The hot-city request starts here; its result arrives in OnSucceedList, which appends to
        // hotCityBeans and refreshes homeLocationAdapter.
        homePresenter.listCity();
        initView();
        setData();
        setOpation();
    }

    private void initView() {
        locationRecy = (RecyclerView) findViewById(R.id.location_Recy);
        locationCity = (TextView) findViewById(R.id.location_City);
        titleView = (TitleView) findViewById(R.id.titleView);
    }

    private void setData() {
        titleView.setTitle("选择城市");
        locationRecy.setLayoutManager(new GridLayoutManager(this,3));
        homeLocationAdapter = new HomeLocationAdapter(this,hotCityBeans);
        // 全国 is added first, so it sits at grid position 0; cities from the server are appended
        // after it.
        hotCityBeans.add(new HotCityBean(1,"全国","1990-01-01"));
        locationRecy.setAdapter(homeLocationAdapter);

        // Registering delivers the latest sticky EventHomeBean at once, e.g. the one HomeFragment
        // posts in setData, so locationCity shows the current city as soon as the screen opens.
        EventBus.getDefault().register(HomeLocationActivity.this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void resultCity(EventHomeBean event){
        // Only events with isTrue unset are applied, and the city is saved as well, in the same
        // way HomeFragment.resultCity does.
        if(!event.isTrue()){
            SharedpreferencesUtil.setLastCity(this,event.getCityName());
            locationCity.setText(event.getCityName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering pairs with the register call in setData; the sticky event stays posted for
        // the home fragment.
        EventBus.getDefault().unregister(HomeLocationActivity.this);
    }

    private void setOpation(){
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(HomeLocationActivity.this);
            }
        });
        locationRecy.addOnItemTouchListener(new RecyclerItemClickListener(HomeLocationActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes hotCityBeans directly: with 全国 plus three server cities,
                // position 2 is the second server city. This activity is still registered, so its
                // own resultCity also receives the post before finish.
                EventBus.getDefault().postSticky(new EventHomeBean(hotCityBeans.get(position).getPthCname(),false));
                finish();
            }

            @Override
            public void onLongClick(View view, int posotion) {

            }
        }));
    }

    @Override
    public void OnError(Throwable e) {
        // String.valueOf lets a null message be logged as the text null.
        Log.e("XXX",String.valueOf(e.getMessage()));
    }

    @Override
    public void OnSucceedList(List beanList, String ReqType) {

    }

    @Override
    public void OnSucceedList(Object bean, String ReqType) {
        baseBean = (BaseBean) bean;
        switch (ReqType){
            case "热门城市":
                // On status 1001 with data, server cities are appended after the existing entries
                // and the whole list goes to the adapter; any other status shows the server
                // message as a toast.
                if(baseBean.getStatus()==1001 && baseBean.getData() != null){
                    hotCityBeans.addAll((List<HotCityBean>)baseBean.getData());
                    if(hotCityBeans.size()>0){
                        homeLocationAdapter.setHotCityBeans(hotCityBeans);
                    }
                }else{
                    ToastUtil.showToast(HomeLocationActivity.this,baseBean.getMessage());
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
        // Only dismissal is handled here; showLoading does the showing.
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
