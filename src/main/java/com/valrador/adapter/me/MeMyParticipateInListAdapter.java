/*
 * Builds the shared activity-list rows over a fresh empty ArrayList of its own, so it starts with
 * no rows and takes no list from the caller.
 */
package com.valrador.adapter.me;

import android.content.Context;

import com.valrador.adapter.activity.ActivityActivityListAdapter;
import com.valrador.bean.me.MeActivityListBean;

import java.util.ArrayList;

/**
 * 描述：我参与的（进行中、已结束）列表。调用方只用构造方法，列表一直为空，行与活动列表（ActivityActivityListAdapter）相同
 */
public class MeMyParticipateInListAdapter extends ActivityActivityListAdapter {

    public MeMyParticipateInListAdapter(Context context) {
        super(context, new ArrayList<MeActivityListBean>());
    }
}
