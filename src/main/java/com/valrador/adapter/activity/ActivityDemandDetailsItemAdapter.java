/*
 * Shows the bidders of a demand as avatar-and-name rows and shares the bidder item layout. Besides
 * the usual append, clear and count members, it counts state "2" bidders and offers single-choice
 * marking of the cheked flags. This adapter draws no checkbox, so those flags only matter to code
 * that reads getBiddersBeans. getStateCount and olnyCheked share the stateCount field, so the
 * order of calls matters.
 */
package com.valrador.adapter.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.bean.activity.BiddersBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.view.CircleImageView;

import java.util.List;

/**
 *  描述：需求详情里的竞标人
 */
public class ActivityDemandDetailsItemAdapter extends RecyclerView.Adapter<ActivityDemandDetailsItemAdapter.MyViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<BiddersBean> biddersBeans;
    /**
     * Written by getStateCount and added to by olnyCheked; its value when olnyCheked starts
     * decides whether any single-choice clearing happens.
     */
    private int stateCount=0;

    public ActivityDemandDetailsItemAdapter(Context context, List<BiddersBean> biddersBeans) {
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.biddersBeans=biddersBeans;
    }

    @NonNull
    @Override
    public ActivityDemandDetailsItemAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.activity_demand_details_bidder_item,parent,false);
        ActivityDemandDetailsItemAdapter.MyViewHolder viewHolder=new ActivityDemandDetailsItemAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityDemandDetailsItemAdapter.MyViewHolder holder, int position) {
        Glide.with(context)
                .load(biddersBeans.get(position).getPthUserImg())
                .apply(ToolsUtil.setRequestOptions())
                .into(holder.biddersCircleView);
        // String concatenation makes a null name appear as the text "null".
        holder.biddersCName.setText(biddersBeans.get(position).getPthUserName()+"");
    }

    public List<BiddersBean> getBiddersBeans() {
        return biddersBeans;
    }

    public void setBiddersBeans(List<BiddersBean> biddersBeans) {
        this.biddersBeans.addAll(biddersBeans);
        notifyDataSetChanged();
    }
    public int getStateCount(){
        // Resets before counting, so repeated calls return the same number, e.g. states 1,2,2 give
        // 2; a null state throws NullPointerException.
        stateCount=0;
        for(int i=0;i<biddersBeans.size();i++){
            if(biddersBeans.get(i).getPthState().equals("2")){
                stateCount++;
            }
        }
        return stateCount;
    }
    /**
     * Clears without notifying RecyclerView.
     */
    public void DelData() {
        biddersBeans.clear();
    }
    //设置唯一选中的勾选
    public void olnyCheked( int pos ){
        // If getStateCount found any state "2" bidder, stateCount is already above 0. This loop
        // then only re-checks those bidders and leaves every other flag alone. With stateCount at
        // 0, rows before the first "2" are set by pos, e.g. states 1,1 with pos 1 leave only row 1
        // checked.
        for(int i=0;i<biddersBeans.size();i++){
            if(biddersBeans.get(i).getPthState().equals("2")){
                stateCount++;
                biddersBeans.get(i).setCheked(true);
            }
            if(stateCount==0){
                if(i==pos){
                    biddersBeans.get(i).setCheked(true);
                }else{
                    biddersBeans.get(i).setCheked(false);
                }
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return biddersBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView biddersCircleView;//头像
        private TextView biddersCName;//公司名字
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            biddersCName=itemView.findViewById(R.id.bidders_CName);
            biddersCircleView=itemView.findViewById(R.id.bidders_CircleView);

        }
    }
}
