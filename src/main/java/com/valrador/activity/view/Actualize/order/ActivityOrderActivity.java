/*
 * Shows five order pages, one ActivityAllOrderFragment per status in orderTypes, in a ViewPager
 * linked to a TabLayout. The first page comes from the "fragmentpos" extra, which defaults to 0.
 * Each page gets its status through its arguments. Selecting a tab posts a sticky EventOrderBean
 * with that tab's name and moves the pager without animation. Swiping selects the matching tab
 * through TabLayoutOnPageChangeListener. The activity is added to AppManager in onCreate, and the
 * back button finishes it through AppManager.
 */
package com.valrador.activity.view.Actualize.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valrador.R;
import com.valrador.adapter.FragmentPageAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionFragmentActivity;
import com.valrador.bean.event.EventOrderBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动报名全部订单，根据点击type展示对应的订单
 */
public class ActivityOrderActivity extends BasePermissionFragmentActivity {
    private ViewPager orderAllViewPager;
    private TabLayout orderAllTablayout;
    private TitleView titleView;
    /**
     * Each index here is at once the tab index, the page index and a valid fragmentpos, so the
     * order must stay the same everywhere.
     */
    private String[] orderTypes = new String[]{"全部", "待付款", "待参与", "退款", "已完成"};
    private FragmentPageAdapter fragmentPageAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private ActivityAllOrderFragment activityAllOrderFragment, activitypayOrderFragment, activitysingupOrderFragment, activityrefundOrderFragment, activitycompleteOrderFragment;
    private int fragmentpos = 0;
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderall_layout);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        intent = getIntent();
        if (intent != null) {
            // Must be between 0 and 4; any other value makes orderTypes[fragmentpos] throw in
            // setData.
            fragmentpos = intent.getIntExtra("fragmentpos", 0);
        }
        initView();
        setData();
        setOpation();
    }

    private void initView() {
        orderAllViewPager = findViewById(R.id.orderAll_ViewPager);
        orderAllTablayout = findViewById(R.id.orderAll_Tablayout);
        titleView = findViewById(R.id.titleView);
    }

    /**
     * 数据初始化
     */
    private void setData() {
        titleView.setTitle("我的订单");
        for (int i = 0; i < orderTypes.length; i++) {
            TabLayout.Tab tab = orderAllTablayout.newTab();
            tab.setText(orderTypes[i]);
            // The tag holds the index, but the listeners below use getPosition instead.
            tab.setTag(i);
            orderAllTablayout.addTab(tab);
        }
        activityAllOrderFragment = new ActivityAllOrderFragment();
        activitypayOrderFragment = new ActivityAllOrderFragment();
        activitysingupOrderFragment = new ActivityAllOrderFragment();
        activityrefundOrderFragment = new ActivityAllOrderFragment();
        activitycompleteOrderFragment = new ActivityAllOrderFragment();
        fragments.add(activityAllOrderFragment);
        fragments.add(activitypayOrderFragment);
        fragments.add(activitysingupOrderFragment);
        fragments.add(activityrefundOrderFragment);
        fragments.add(activitycompleteOrderFragment);
        // Each page keeps the status of its own tab, whatever the EventOrderBean posted to all of them.
        for (int i = 0; i < fragments.size(); i++) {
            Bundle type = new Bundle();
            type.putString("orderType", orderTypes[i]);
            fragments.get(i).setArguments(type);
        }
        fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        orderAllViewPager.setAdapter(fragmentPageAdapter);
        // A limit of 5 covers the four pages beside any page, so all five stay created and
        // registered for EventBus events.
        orderAllViewPager.setOffscreenPageLimit(5);//设置viewpage缓存数量
        // Posted before switching pages; every registered instance receives it.
        EventBus.getDefault().postSticky(new EventOrderBean(orderTypes[fragmentpos]));//发送事件
        orderAllViewPager.setCurrentItem(fragmentpos);//跳转到点击的界面
        // Runs before setOpation adds the tab listener, so this select posts no second event.
        orderAllTablayout.getTabAt(fragmentpos).select();
    }

    /**
     * 事件处理
     */
    private void setOpation() {
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the activity through AppManager, the same manager it was added to in
                // onCreate.
                AppManager.getAppManager().finishActivity(ActivityOrderActivity.this);
            }
        });
        /**
         * tab事件监听
         */
        orderAllTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each page lists its own tab's status (its arguments). The switch is not animated.
                EventBus.getDefault().postSticky(new EventOrderBean(orderTypes[tab.getPosition()]));
                orderAllViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A swipe selects the tab, which fires onTabSelected; that posts an event and sets the
        // pager to the page it is already on.
        orderAllViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(orderAllTablayout));
    }
}
