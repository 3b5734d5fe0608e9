/*
 * Hosts two child pages, demand at index 0 and activity at index 1, in a ViewPager whose two radio
 * buttons stay in step with it both ways. It also keeps the city label in step through EventBus.
 * setData registers this fragment and then posts the label's text as a sticky EventHomeBean with a
 * false flag. Because the fragment is already registered, that post comes straight back to
 * resultCity. onDestroyView unregisters, so each re-created view registers again. initView must
 * run first, because setData and setOpation use the views it finds.
 */
package com.valrador.activity.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.valrador.R;
import com.valrador.adapter.FragmentPageAdapter;
import com.valrador.bean.event.EventHomeBean;
import com.valrador.home.view.Actualize.HomeLocationActivity;
import com.valrador.home.view.Actualize.HomeSearchActivity;
import com.valrador.tools.SharedpreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityFragment extends Fragment implements View.OnClickListener {
    private ViewPager ActivityViewpager;
    private ImageView activitysearch;//搜索
    private RadioButton activityfinddemand;//按钮-找需求
    private RadioButton activityfindactivity;//按钮-找活动
    private FragmentPageAdapter viewPageAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private RadioButton activitycity;//城市名称
    private ActivityFindDemandFragment activityFindDemandFragment;
    private ActivityFindActivityFragment activityFindActivityFragment;
    private EventHomeBean eventHomeBean;//城市搜索
    View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because initView looks up every child view through it.
        view = inflater.inflate(R.layout.fragment_activity, container, false);
        initView();
        setData();
        setOpation();
        return view;
    }

    //初始化
    private void initView() {
        ActivityViewpager = view.findViewById(R.id.Activity_Viewpager);
        activitysearch = view.findViewById(R.id.activity_search);
        activityfindactivity = view.findViewById(R.id.activity_findactivity);
        activityfinddemand = view.findViewById(R.id.activity_finddemand);
        activitycity = view.findViewById(R.id.activity_city);
    }

    //获取数据
    private void setData() {
        EventBus.getDefault().register(this);
        activityFindDemandFragment = new ActivityFindDemandFragment();
        activityFindActivityFragment = new ActivityFindActivityFragment();
        // The add order fixes the page indices that onPageSelected and onClick rely on: 0 is
        // demand, 1 is activity. A re-created view starts the list anew.
        fragments.clear();
        fragments.add(activityFindDemandFragment);
        fragments.add(activityFindActivityFragment);
        // The pages belong to this fragment's child manager, so they live and die with it.
        viewPageAdapter = new FragmentPageAdapter(getChildFragmentManager(), fragments);
        ActivityViewpager.setAdapter(viewPageAdapter);
        // The false flag is the case resultCity acts on, so this post is also stored as the last
        // city.
        eventHomeBean = new EventHomeBean(activitycity.getText().toString(), false);
        EventBus.getDefault().postSticky(eventHomeBean);
    }

    //EventBus获取城市
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void resultCity(EventHomeBean event) {
        // Events whose isTrue() returns true are ignored by this subscriber.
        if (!event.isTrue()) {
            SharedpreferencesUtil.setLastCity(getActivity(), event.getCityName());
            activitycity.setText(event.getCityName());
            // Re-posted as a sticky String, a different event type, so it does not trigger
            // resultCity again.
            EventBus.getDefault().postSticky(activitycity.getText().toString());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    //点击事件
    private void setOpation() {
        activitycity.setOnClickListener(this);
        activitysearch.setOnClickListener(this);
        activityfinddemand.setOnClickListener(this);
        activityfindactivity.setOnClickListener(this);
        // Keeps the radio buttons in step with swipes; any position other than 0 checks the
        // activity button.
        ActivityViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    activityfinddemand.setChecked(true);
                } else {
                    activityfindactivity.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the first two cases use this intent; the tab cases just move the pager.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.activity_city://定位选择城市
                intent.setClass(getActivity(), HomeLocationActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_search://搜索
                intent.setClass(getActivity(), HomeSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_finddemand://切换按钮-找需求
                // Moving the pager fires onPageSelected, which checks this same button again, so
                // both paths end in the same state.
                ActivityViewpager.setCurrentItem(0);
                break;
            case R.id.activity_findactivity://切换按钮-找活动
                ActivityViewpager.setCurrentItem(1);
                break;
        }
    }

}
