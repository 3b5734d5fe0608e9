package com.valrador.adapter.me;

import android.content.Context;

import com.valrador.adapter.activity.ActivityActivityListAdapter;
import com.valrador.bean.me.MeActivityListBean;

import java.util.List;

/**
 * 描述：我发布的活动、我收藏的活动列表，行与活动列表（ActivityActivityListAdapter）相同
 */
public class MeMyReleaseActivityListAdapter extends ActivityActivityListAdapter {

    public MeMyReleaseActivityListAdapter(Context context, List<MeActivityListBean> meActivityListBeans) {
        super(context, meActivityListBeans);
    }

    /**
     * Appends a page to the current rows, as the load-more of the release list needs.
     */
    public void setMeActivityListBeans(List<MeActivityListBean> meActivityListBeans) {
        setActivityBeans(meActivityListBeans);
    }

    public List<MeActivityListBean> getMeActivityListBeans() {
        return getActivityBeans();
    }
}
