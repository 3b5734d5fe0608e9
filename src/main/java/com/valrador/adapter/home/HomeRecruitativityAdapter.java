/*
 * Reuses the ActivityActivityListAdapter rows unchanged, adding only a constructor that passes the
 * context and activity list through to the superclass.
 */
package com.valrador.adapter.home;

import android.content.Context;

import com.valrador.adapter.activity.ActivityActivityListAdapter;
import com.valrador.bean.me.MeActivityListBean;

import java.util.List;

/**
 * 描述：首页活动招募的精彩活动列表，行与活动列表（ActivityActivityListAdapter）相同
 */
public class HomeRecruitativityAdapter extends ActivityActivityListAdapter {

    public HomeRecruitativityAdapter(Context context, List<MeActivityListBean> activityBeans) {
        super(context, activityBeans);
    }
}
