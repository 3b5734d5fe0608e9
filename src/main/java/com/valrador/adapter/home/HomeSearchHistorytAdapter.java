/*
 * Displays search-history entries as a vertical list of text rows, one row per HisUserBean, with
 * each row showing that entry's name. The adapter reads from whatever list it currently holds.
 * setHisLists swaps in a new list and redraws every row.
 */
package com.valrador.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.bean.HisUserBean;

import java.util.List;

public class HomeSearchHistorytAdapter extends RecyclerView.Adapter<HomeSearchHistorytAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    private List<HisUserBean> hisLists;

    /**
     * The list is kept by reference, so changes the caller makes to it later show up only after
     * the RecyclerView is notified.
     */
    public HomeSearchHistorytAdapter(Context context,List<HisUserBean>hisLists) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.hisLists = hisLists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_search_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Positions run from 0 to getItemCount() - 1, and each position maps directly to the same
        // index in hisLists.
        holder.homeSearchHisText.setText(hisLists.get(position).getHisName());




    }

    @Override
    public int getItemCount() {
        return hisLists.size();
    }

    /**
     * Replaces the held list instead of copying from it, then asks for a full redraw, because any
     * row might have changed.
     */
    public void setHisLists(List<HisUserBean> hisLists) {
        this.hisLists = hisLists;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView homeSearchHisText;

        public MyViewHolder(View itemView) {
            super(itemView);
            homeSearchHisText = itemView.findViewById(R.id.homeSearchHisText);

        }


    }

}
