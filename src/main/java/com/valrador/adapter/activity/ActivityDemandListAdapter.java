/*
 * Binds DemandBean entries into demand cards showing the text, start time, head count, budget,
 * bidder count and a logo loaded through Glide. The list belongs to the caller. setDemandBeans
 * appends to it and refreshes, and removeDemandBeans empties it without a refresh.
 */
package com.valrador.adapter.activity;

import android.content.Context;
import android.support.annotation.NonNull;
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

/**
 *  描述：需求列表适配器
 */
public class ActivityDemandListAdapter extends RecyclerView.Adapter<ActivityDemandListAdapter.MyViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<DemandBean> demandBeans;


    public ActivityDemandListAdapter(Context context, List<DemandBean> demandBeans) {
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.demandBeans=demandBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.activity_activity_demand_item,parent,false);
        MyViewHolder viewHolder=new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // String concatenation makes a null value appear as "null".
        holder.homedemandtitle.setText(demandBeans.get(position).getPthText()+"");
        // Start value T is shown as "T开始".
        holder.homedemandtime.setText(demandBeans.get(position).getPthStartTime()+"开始");
        holder.homedemandperson.setText("人数:"+demandBeans.get(position).getPthNumber());
        holder.homedemandbudget.setText("预算:"+demandBeans.get(position).getPthYusuan());
        // A missing count is written back into the bean as "0", so the row reads "0人竞标" and later
        // reads of getPthCount also see "0".
        if(demandBeans.get(position).getPthCount()==null){
            demandBeans.get(position).setPthCount("0");
        }
        holder.homedemandBidding.setText(demandBeans.get(position).getPthCount()+"人竞标");
        Glide.with(context)
                .load(demandBeans.get(position).getPthUserImg())
                .apply(ToolsUtil.setRequestOptions())
                .into(holder.homedemandlogo);
    }

    /**
     * Appends for paging, so the existing cards stay.
     */
    public void setDemandBeans(List<DemandBean> demandBeans) {
        this.demandBeans.addAll(demandBeans);
        notifyDataSetChanged();
    }
    /**
     * No notify here; the next setDemandBeans call redraws.
     */
    public void removeDemandBeans(){
        demandBeans.clear();
    }

    public List<DemandBean> getDemandBeans() {
        return demandBeans;
    }

    @Override
    public int getItemCount() {
        return demandBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView homedemandlogo;//logo
        private TextView homedemandtitle,homedemandtime,homedemandperson,homedemandbudget,homedemandBidding;//标题，时间，人数，预算，几人竞标

        public MyViewHolder(View itemView) {
            super(itemView);
            homedemandBidding=itemView.findViewById(R.id.home_demand_Bidding);
            homedemandbudget=itemView.findViewById(R.id.home_demand_budget);
            homedemandperson=itemView.findViewById(R.id.home_demand_person);
            homedemandtime=itemView.findViewById(R.id.home_demand_time);
            homedemandtitle=itemView.findViewById(R.id.home_demand_title);
            homedemandlogo=itemView.findViewById(R.id.home_demand_logo);
        }
    }
}
