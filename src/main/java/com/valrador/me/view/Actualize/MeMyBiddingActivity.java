/*
 * Hosts the bidding screen, which has three tabs titled from typestrs, each backed by a list
 * fragment in the same order inside a ViewPager. onCreate registers the activity with AppManager,
 * finds the views, builds the tabs and pages, and then links tabs and pages in both directions and
 * hooks up the title's back button.
 */
package com.valrador.me.view.Actualize;

import android.os.Bundle;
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

/*
  我的竞标
 */
public class MeMyBiddingActivity extends BasePermissionFragmentActivity {

    private TabLayout memyTabLayout;//切换框
    private ViewPager memyViewpager;//切换
    private TitleView titleView;//标题
    /**
     * Tab titles; entry i must match the fragment added at index i, since tabs and pages are
     * paired only by position.
     */
    private String[] typestrs = {"全部","进行中","已结束"};//标题
    private MeMyBiddingALLFragment meMyBiddingALLFragment;
    private MeMyBiddingunderwayFragment meMyBiddingunderwayFragment;
    private MeMyBiddingcompleteFragment meMyBiddingcompleteFragment;
    private List<Fragment> fragments;//fragment集合
    private FragmentPageAdapter viewPageAdapter;//切换控制适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_my_bidding);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        initView();
        setData();
        setOation();
    }

    private void initView() {
        titleView=findViewById(R.id.titleView);
        memyViewpager=findViewById(R.id.me_my_Viewpager);
        memyTabLayout=findViewById(R.id.me_my_TabLayout);
    }

    private void setData() {
        titleView.setTitle("我竞标的");
        for (int i=0;i<typestrs.length;i++) {
            TabLayout.Tab tabLayout = memyTabLayout.newTab();
            tabLayout.setText(typestrs[i]);
            // Tag holds the tab's index.
            tabLayout.setTag(i);
            memyTabLayout.addTab(tabLayout);
        }
        fragments=new ArrayList<>();
        meMyBiddingALLFragment=new MeMyBiddingALLFragment();//全部
        meMyBiddingunderwayFragment=new MeMyBiddingunderwayFragment();//进行中
        meMyBiddingcompleteFragment=new MeMyBiddingcompleteFragment();//已结束
        // Adding order sets page order: 0, 1 and 2 line up with the three titles.
        fragments.add(meMyBiddingALLFragment);
        fragments.add(meMyBiddingunderwayFragment);
        fragments.add(meMyBiddingcompleteFragment);
        viewPageAdapter=new FragmentPageAdapter(getSupportFragmentManager(),fragments);
        memyViewpager.setAdapter(viewPageAdapter);
        // With three pages, a limit of 3 keeps every fragment attached, so each tab's loaded pages
        // and scroll position survive switching.
        memyViewpager.setOffscreenPageLimit(3);
    }


    private void setOation() {
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through AppManager, which has tracked this activity since onCreate.
                AppManager.getAppManager().finishActivity(MeMyBiddingActivity.this);
            }
        });
        //设置Tab和viewPage关联
        memyTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // A tab tap moves the pager there with a smooth scroll.
                memyViewpager.setCurrentItem(tab.getPosition(),true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Swiping the pager selects the matching tab, completing the two-way link with the
        // listener above.
        memyViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(memyTabLayout));

    }
}
