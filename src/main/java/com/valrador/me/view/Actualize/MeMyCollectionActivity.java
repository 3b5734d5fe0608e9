/*
 * Shows two favourites lists as pages of a ViewPager under a TabLayout, with a back button in the
 * title bar. onCreate must run initView, setData and setOation in that order: it looks up the
 * views first, then creates the tabs and page fragments, and attaches the listeners that link them
 * last. Tab and page stay in step in both directions: choosing a tab moves the pager to that
 * index, and swiping the pager selects the tab at the new index.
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
  我的收藏：收藏的需求、收藏的活动
 */
public class MeMyCollectionActivity extends BasePermissionFragmentActivity {

    private TabLayout memyTabLayout;//切换框
    private ViewPager memyViewpager;//切换
    private TitleView titleView;//标题
    /**
     * This order must match the fragments list below, because a tab's position is used directly as
     * the page index.
     */
    private String[] typestrs = {"需求", "活动"};//标题
    private MeMyCollectionDeamandFragment meMyCollectionDeamandFragment;
    private MeMyCollectionActivityFragment meMyCollectionActivityFragment;
    private List<Fragment> fragments;//fragment集合
    private FragmentPageAdapter viewPageAdapter;//切换控制适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the bidding screen's layout, so the view ids looked up in initView must exist in
        // that layout.
        setContentView(R.layout.activity_me_my_bidding);
        ToolsUtil.highApiEffects(this);
        // Registers with the app's activity stack, so the back button can close this screen
        // through the same manager.
        AppManager.getAppManager().addActivity(this);
        initView();
        setData();
        setOation();
    }

    private void initView() {
        titleView = findViewById(R.id.titleView);
        memyViewpager = findViewById(R.id.me_my_Viewpager);
        memyTabLayout = findViewById(R.id.me_my_TabLayout);
    }

    private void setData() {
        titleView.setTitle("我的收藏");
        for (int i = 0; i < typestrs.length; i++) {
            TabLayout.Tab tabLayout = memyTabLayout.newTab();
            tabLayout.setText(typestrs[i]);
            // The tag holds the loop index, which equals the tab's position because the tabs are
            // added in order.
            tabLayout.setTag(i);
            memyTabLayout.addTab(tabLayout);
        }
        fragments = new ArrayList<>();
        meMyCollectionDeamandFragment = new MeMyCollectionDeamandFragment();//收藏的需求
        meMyCollectionActivityFragment = new MeMyCollectionActivityFragment();//收藏的活动
        fragments.add(meMyCollectionDeamandFragment);
        fragments.add(meMyCollectionActivityFragment);
        viewPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        memyViewpager.setAdapter(viewPageAdapter);
        // Both pages stay alive, so switching tabs never rebuilds a page and reloads its list.
        memyViewpager.setOffscreenPageLimit(2);
    }

    private void setOation() {
        titleView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through AppManager, matching the registration made in onCreate.
                AppManager.getAppManager().finishActivity(MeMyCollectionActivity.this);
            }
        });
        //设置Tab和viewPage关联
        memyTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing true animates the move to the page at the tab's position.
                memyViewpager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Lets pager swipes move the tab indicator, the reverse of the listener above. Without it,
        // swiping would leave the old tab highlighted.
        memyViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(memyTabLayout));
    }
}
