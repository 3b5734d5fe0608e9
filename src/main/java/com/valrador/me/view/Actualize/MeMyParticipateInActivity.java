/*
 * Shows the user's joined events as three swipeable pages, one per status filter, under a matching
 * tab strip. Each page is an instance of the same fragment class, given its tab label as an
 * argument. Tapping a tab jumps the pager, and swiping the pager moves the tab highlight, so the
 * two listeners in setOpation keep tabs and pages in step in both directions.
 */
package com.valrador.me.view.Actualize;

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
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我参与的
 */
public class MeMyParticipateInActivity extends BasePermissionFragmentActivity {
    private ViewPager memyViewpager;
    private TabLayout memyTabLayout;
    /**
     * Each page receives its label as the "Activitystatus" argument. MeMyParticipateInAllFragment
     * maps these exact strings to status codes, so renaming one changes the filter.
     */
    private String[] tabString = {"全部", "进行中", "已结束"};
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentPageAdapter fragmentPageAdapter;
    private MeMyParticipateInAllFragment meMyParticipateInAllFragment,meMyParticipateInConductFragment,meMyParticipateInEndFragment;
    private TitleView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_myparticipate_in_layout);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        initView();
        setData();
        setOpation();
    }

    private void initView() {
        memyViewpager=findViewById(R.id.me_my_Viewpager);
        memyTabLayout=findViewById(R.id.me_my_TabLayout);
        titleView=findViewById(R.id.titleView);
    }

    private void setData() {
        for (int i = 0; i < tabString.length; i++) {
            TabLayout.Tab tabLayout = memyTabLayout.newTab();
            tabLayout.setText(tabString[i]);
            // The tag holds the tab's index, but tab selection below uses getPosition, which gives
            // the same number because tabs are added in order.
            tabLayout.setTag(i);
            memyTabLayout.addTab(tabLayout);
        }
        titleView.setTitle("我参与的");
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(MeMyParticipateInActivity.this);
            }
        });
        // The same fragment class is used for all three pages. The pages differ only by the status
        // label each instance is given.
        meMyParticipateInAllFragment = new MeMyParticipateInAllFragment();
        meMyParticipateInConductFragment = new MeMyParticipateInAllFragment();
        meMyParticipateInEndFragment = new MeMyParticipateInAllFragment();
        fragments.add(meMyParticipateInAllFragment);
        fragments.add(meMyParticipateInConductFragment);
        fragments.add(meMyParticipateInEndFragment);
        // Relies on fragments and tabString having the same order and length, since index i picks
        // the label for page i.
        for (int i = 0; i < fragments.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("Activitystatus", tabString[i]);
            fragments.get(i).setArguments(bundle);
        }
        // The adapter receives the list after every fragment has its arguments, so each page's
        // arguments are set before the pager can create it.
        fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        memyViewpager.setAdapter(fragmentPageAdapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // rebuild a fragment and its loaded list and page counters survive.
        memyViewpager.setOffscreenPageLimit(3);

    }

    private void setOpation() {
        // setOnTabSelectedListener replaces any listener set before it. This listener drives the
        // pager from tab taps.
        memyTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // false jumps straight to the page without the smooth scroll animation.
                memyViewpager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Keeps the tab highlight in step when the user swipes between pages instead of tapping.
        memyViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(memyTabLayout));

    }


}
