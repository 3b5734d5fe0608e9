/*
 * Shows the demands a user has bid on. Each row has a title, a start time, a headcount, a budget,
 * a bid count and a user image, all taken from a DemandBean. The list is shared with the caller.
 * setDemandBeans appends and redraws, and removeDemandBeans clears the list without redrawing.
 */
package com.valrador.adapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.bean.activity.DemandBean;
import com.valrador.tools.ToolsUtil;

import java.util.List;

public class MeMyBiddingAdapter extends RecyclerView.Adapter<MeMyBiddingAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    private List<DemandBean> demandBeans;

    public MeMyBiddingAdapter(Context context, List<DemandBean> demandBeans) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.demandBeans = demandBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.me_mybidding_list_item, parent,
                false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Concatenating with "" turns a null title into the text "null" instead of passing null to
        // setText.
        holder.memybiddingTitle.setText(demandBeans.get(position).getPthText() + "");
        holder.memybiddingStarTime.setText(demandBeans.get(position).getPthStartTime() + "开始");
        holder.memybiddingNumber.setText("人数:" + demandBeans.get(position).getPthNumber());
        holder.memybiddingYusuan.setText("预算:" + demandBeans.get(position).getPthYusuan());
        // A missing bid count is written back into the bean as "0". This changes the shared list
        // itself, so the row reads "0人竞标" and later reads of the bean also see "0".
        if (demandBeans.get(position).getPthCount() == null) {
            demandBeans.get(position).setPthCount("0");
        }
        holder.memybiddingBidding.setText(demandBeans.get(position).getPthCount() + "人竞标");
        Glide.with(context).load(demandBeans.get(position).getPthUserImg()).apply(ToolsUtil.setRequestOptions()).into(holder.memybiddingLogo);


    }

    /**
     * Appends the new page to the end of the shared list and then triggers a full redraw.
     */
    public void setDemandBeans(List<DemandBean> demandBeans) {

        this.demandBeans.addAll(demandBeans);
        notifyDataSetChanged();
    }

    /**
     * Clears the list in place without notifying. The rows on screen change only when a later call
     * such as setDemandBeans triggers a redraw.
     */
    public void removeDemandBeans() {
        demandBeans.clear();
    }

    public List<DemandBean> getDemandBeans() {
        return demandBeans;
    }

    @Override
    public int getItemCount() {
        return demandBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView memybiddingBidding;
        private TextView memybiddingYusuan;
        private TextView memybiddingNumber;
        private TextView memybiddingStarTime;
        private TextView memybiddingTitle;
        private ImageView memybiddingLogo;

        public MyViewHolder(View itemView) {
            super(itemView);
            memybiddingBidding = itemView.findViewById(R.id.me_mybidding_Bidding);
            memybiddingYusuan = itemView.findViewById(R.id.me_mybidding_Yusuan);
            memybiddingNumber = itemView.findViewById(R.id.me_mybidding_Number);
            memybiddingStarTime = itemView.findViewById(R.id.me_mybidding_StarTime);
            memybiddingTitle = itemView.findViewById(R.id.me_mybidding_Title);
            memybiddingLogo = itemView.findViewById(R.id.me_mybidding_Logo);

        }
    }

}
