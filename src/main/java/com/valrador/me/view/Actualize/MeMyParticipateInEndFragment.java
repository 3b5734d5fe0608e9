/*
 * Builds the ended tab of the participation list using the same setup as the in-progress tab. It
 * inflates me_myrecy, disables pull-to-refresh while adding a classic footer, and shows a vertical
 * RecyclerView backed by a MeMyParticipateInListAdapter.
 */
package com.valrador.me.view.Actualize;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrador.R;
import com.valrador.adapter.me.MeMyParticipateInListAdapter;
import com.valrador.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 我的参与中：已结束
 */

public class MeMyParticipateInEndFragment extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView memyBiddingRecy;
    private MeMyParticipateInListAdapter meMyParticipateInListAdapter;//适配器

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_myrecy, container, false);
        // Views are bound before setData runs, because setData configures both of them.
        initView(view);
        setData();
        return view;
    }


    private void setData() {
        // Only the footer is active, and pulling down does not trigger a refresh.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //设置布局管理器
        memyBiddingRecy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter takes the host activity as its context, which is available while
        // onCreateView runs.
        meMyParticipateInListAdapter = new MeMyParticipateInListAdapter(getActivity());
        memyBiddingRecy.setAdapter(meMyParticipateInListAdapter);
    }

    @Override
    protected void lazyLoadData() {

    }

    private void initView(View view) {
        // These IDs come from the shared me_myrecy layout. Renaming them there breaks both
        // participation tabs.
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        memyBiddingRecy = (RecyclerView) view.findViewById(R.id.me_myBiddingRecy);
    }
}
