/*
 * Builds the home screen: a city button, a search entry and four tabbed child fragments paged by a
 * ViewPager, with the tab strip and the pager each moving the other through listeners. The shown
 * city travels as a sticky EventHomeBean on EventBus: this fragment posts it, receives it in
 * resultCity and saves it with SharedpreferencesUtil, so both the city picker and the location
 * prompt update the button through that one path. Coarse location permission is requested when the
 * view is created; once it is granted, a single high-accuracy AMap fix is taken, and if its city
 * differs from the shown one a dialog offers to switch.
 */
package com.valrador.home.view.Actualize;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valrador.R;
import com.valrador.adapter.FragmentPageAdapter;
import com.valrador.base.BasePermissionFragment;
import com.valrador.bean.event.EventHomeBean;
import com.valrador.tools.SharedpreferencesUtil;
import com.valrador.tools.dialogUtil.ValraDorDialog;
import com.valrador.tools.toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 该Fragment为 拼汇首页的 界面 UI视图 也包含大部分数据实现
 */

@SuppressLint("ValidFragment")
public class HomeFragment extends BasePermissionFragment implements View.OnClickListener, AMapLocationListener {

    //声明首页的总视图
    private View homeView;
    //首页 头部的切换 综合按钮
    private RadioButton homeCityRadio;
    //首页 头部分搜索图标
    private RelativeLayout searchLayout;
    //首页 TabLayout Tab切换条
    private TabLayout homeTabLayout;
    //首页 viewPage 数据主控制容器
    private ViewPager currentitemViewPager;
    //首页ViewPage TabLayout Adapter
    private FragmentPageAdapter viewPageAdapter;
    //拼汇项目的标题 - 我要办会 - 活动承接 - 活动招募 - 资源大厅
    private List<String> titles = new ArrayList<>();
    //拼汇项目的模块-我要办会模块 - 活动承接模块 - 活动招募 - 拼汇资源
    private List<Fragment> fragments = new ArrayList<>();
    private HomeMeetFragment homeMeetFragment;
    private HomeActivityFragment homeActivityFragment;
    private HomeRecruitFragment homeRecruitFragment;
    private HomeResourcesFragment homeResourcesFragment;
    //定位回获取到的城市名称
    private String locCity="";
    //EventBus 消息集合
    private EventHomeBean eventHomeBean;

    /**
     * The hosting activity is passed to the base class; the ValidFragment suppression on the class
     * silences the lint check on this non-default constructor.
     */
    public HomeFragment(Activity activity) {
        super(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated first because initView, setData and setOpation all look up their
        // views through homeView.
        homeView = inflater.inflate(R.layout.fragment_home, container, false);
        //观察定位权限是否开启 若没有开启 开启定位权限
        requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 291);
        initView();
        //注册Bus
        EventBus.getDefault().register(HomeFragment.this);
        // Registration just above is sticky-aware, so the last EventHomeBean posted anywhere
        // reaches resultCity at once and may overwrite the saved city that initView set. setData
        // then posts the current button text as the new sticky event, which resultCity receives
        // and saves again.
        setData();
        setOpation();
        return homeView;
    }

    /**
     * 类的功能描述： 初始化试图
     */

    private void initView(){
        //首页 头部的切换 综合按钮
        homeCityRadio = (RadioButton) homeView.findViewById(R.id.homeCityRadio);
        //首页 头部分搜索图标
        searchLayout = (RelativeLayout) homeView.findViewById(R.id.searchLayout);
        //首页 TabLayout Tab切换条
        homeTabLayout = (TabLayout) homeView.findViewById(R.id.home_TabLayout);
        //首页 viewPage 数据主控制容器
        currentitemViewPager = (ViewPager) homeView.findViewById(R.id.currentitemViewPager);
        // When no city has been saved yet, the button keeps the text from the layout.
        if(!SharedpreferencesUtil.getlastCity(getActivity()).equals("")){
            homeCityRadio.setText(SharedpreferencesUtil.getlastCity(getActivity()));
        }
    }

    /**
     * 类的功能描述： 数据加载
     */

    private void setData(){
        // The false flag makes both resultCity handlers, this fragment's included, apply the city;
        // at this point the button holds the saved city, a redelivered sticky city or the layout
        // default.
        eventHomeBean = new EventHomeBean(homeCityRadio.getText().toString(),false);
        EventBus.getDefault().postSticky(eventHomeBean);
        // Both lists are cleared before refilling so that a recreated view does not double the
        // entries; tab i is tagged i and lines up with index i of fragments.
        titles.clear();
        titles.add("我要办会");
        titles.add("活动承接");
        titles.add("活动招募");
        titles.add("资源大厅");

        for(int i=0;i<titles.size();i++){
            TabLayout.Tab tab = homeTabLayout.newTab();
            tab.setText(titles.get(i));
            tab.setTag(i);
            homeTabLayout.addTab(tab);
        }

        homeMeetFragment = new HomeMeetFragment();
        homeActivityFragment = new HomeActivityFragment();
        homeRecruitFragment = new HomeRecruitFragment();
        homeResourcesFragment = new HomeResourcesFragment();

        fragments.clear();
        fragments.add(homeMeetFragment);
        fragments.add(homeActivityFragment);
        fragments.add(homeRecruitFragment);
        fragments.add(homeResourcesFragment);

        // The pages are held by this fragment's child FragmentManager.
        viewPageAdapter = new FragmentPageAdapter(getChildFragmentManager(),fragments);
        currentitemViewPager.setAdapter(viewPageAdapter);
        // A limit of 4 with four pages keeps every page alive, since no page is ever more than
        // three positions from the current one.
        currentitemViewPager.setOffscreenPageLimit(4);
        currentitemViewPager.setCurrentItem(0);
    }

    /**
     * 类的功能描述： 设置初始化 完成之后的逻辑操作
     */

    private void setOpation(){
        //首页 头部的切换 综合按钮点击事件
        homeCityRadio.setOnClickListener(HomeFragment.this);
        //首页 头部分搜索图标点击事件
        searchLayout.setOnClickListener(HomeFragment.this);

        //首页 TabLayout Tab切换条监听 同步viewPage的值
        homeTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab index equals page index because titles and fragments were filled in the same
                // order; the TabLayoutOnPageChangeListener added below selects the tab when the
                // page is swiped, so the two stay in step.
                currentitemViewPager.setCurrentItem(tab.getPosition(),true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //首页 viewPage 数据主控制容器 页面切换事件监听 同步Tab切换条的值
        currentitemViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(homeTabLayout));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.homeCityRadio:
                intent.setClass(getActivity(),HomeLocationActivity.class);
                // The picked city comes back as a sticky EventHomeBean that HomeLocationActivity
                // posts and resultCity handles.
                startActivityForResult(intent,1621);
                break;
            case R.id.searchLayout:
                intent.setClass(getActivity(),HomeSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    //订阅粘性入口方法
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void resultCity(EventHomeBean event){
        // Runs on the main thread because it writes to the button; events with isTrue set are
        // ignored, and applied cities are also saved so initView can restore them next time.
        if(!event.isTrue()){
            SharedpreferencesUtil.setLastCity(getActivity(),event.getCityName());
            homeCityRadio.setText(event.getCityName());
        }
    }

    /**
     * 类的功能描述： 当销毁界面的时候 注销EventBus
     */

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView so each created view holds one
        // registration; the sticky event stays in EventBus and is delivered again on the next
        // registration.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The annotated permission is successful
     * 标注的权限成功
     *
     * @param mCode 请求的mCode码
     */

    //根据不同的权限提醒开启成功的相应的逻辑
    @Override
    public void permissionSuccess(int mCode) {
        super.permissionSuccess(mCode);
        switch (mCode) {
            // 291 is the code passed with the coarse location request in onCreateView.
            case 291:
                //开启定位自动获取当前城市
                setLocation();
                break;
        }
    }

    //根据不同的权限提醒开启失败时相应的逻辑
    @Override
    public void permissionFail(int mCode) {
        super.permissionFail(mCode);

        switch (mCode) {
            case 291:
                ToastUtil.showToast(getActivity(),"未开启定位权限,请打开定位权限,才可以定位");
                break;
        }
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明定位参数
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 类的功能描述： 设置开启定位
     */

    private void setLocation(){

        //初始化定位
        mlocationClient = new AMapLocationClient(getActivity());
        // A fresh client and option set are made on each grant; the once-location option asks for
        // a single result, delivered to onLocationChanged.
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        mLocationOption.setOnceLocation(true);//获取一次定位结果
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();

    }

    /**
     * 类的功能描述： 弹窗 显示当前定位的城市 是否修改当前城市
     */

    private void showLocCity(){
        final ValraDorDialog valraDorDialog = new ValraDorDialog(getActivity());
        // locCity is read when the dialog is built, so the text names the city from the fix that
        // opened it.
        valraDorDialog.setcontextStr("您定位的城市为"+locCity+",是否要切换城市");
        valraDorDialog.setYesOnclickListener("取消", new ValraDorDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if(valraDorDialog != null){
                    if(valraDorDialog.isShowing()){
                        valraDorDialog.dismiss();
                    }
                }
            }
        });
        // Switching follows the same path as the city picker: save, show, then repost the same
        // eventHomeBean with the new name and its flag left as set in setData. This fragment's
        // resultCity receives it at once and saves it again, and later subscribers such as the
        // city picker start from this city.
        valraDorDialog.setNoOnclickListener("切换", new ValraDorDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                SharedpreferencesUtil.setLastCity(getActivity(),locCity);
                homeCityRadio.setText(""+locCity);
                eventHomeBean.setCityName(homeCityRadio.getText().toString());
                EventBus.getDefault().postSticky(eventHomeBean);
                SharedpreferencesUtil.setLastCity(getActivity(),homeCityRadio.getText().toString());
                if(valraDorDialog != null){
                    if(valraDorDialog.isShowing()){
                        valraDorDialog.dismiss();
                    }
                }
            }
        });
        valraDorDialog.show();
    }

    /**
     * 类的功能描述： 获取定位信息回调方法
     */

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
             // An error code of 0 means success in AMap; the type, coordinates, accuracy and
             // formatted time are read here but not kept.
             if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                // The 市 suffix is removed so the name compares with the button text, e.g. 北京市
                // becomes 北京; the prompt opens only when that name differs from the city shown.
                locCity = aMapLocation.getCity().replace("市","");//城市信息
                if(!homeCityRadio.getText().toString().equals(locCity)){
                    showLocCity();
                }
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                Log.e("AmapError","location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }
}
