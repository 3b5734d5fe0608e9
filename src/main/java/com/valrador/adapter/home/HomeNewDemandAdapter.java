/*
 * Binds the newest demands to rows showing the poster's image, title, start time, number, budget
 * and bid count. The caller supplies the list and can change it in three ways:
 * setNewsDemandBeansBe swaps the reference, setNewsDemandBeans appends to it, and
 * removeNewsDemandBeans clears it. Each of these notifies a full data change, so every visible row
 * is rebound. getNewsDemandBeans exposes the same list object the adapter reads.
 */
package com.valrador.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.bean.home.NewsDemandBean;
import com.valrador.tools.ToolsUtil;

import java.util.List;

public class HomeNewDemandAdapter extends RecyclerView.Adapter<HomeNewDemandAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<NewsDemandBean> newsDemandBeans=null;

    public HomeNewDemandAdapter(Context context, List<NewsDemandBean> newsDemandBeans){
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.newsDemandBeans=newsDemandBeans;
    }

    @Override
    public HomeNewDemandAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view=inflater.inflate(R.layout.home_newdemand_item,parent,false);
        HomeNewDemandAdapter.MyViewHolder viewHolder=new HomeNewDemandAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeNewDemandAdapter.MyViewHolder holder, int position) {
        Glide.with(context).load(newsDemandBeans.get(position).getPthUserImg()).apply(ToolsUtil.setRequestOptions()).into(holder.homedemandlogo);
        holder.homedemandtitle.setText(newsDemandBeans.get(position).getPthText());
        // A fixed suffix is appended after the start time text.
        holder.homedemandtime.setText(newsDemandBeans.get(position).getPthStartTime()+"开始");
        holder.homedemandperson.setText(newsDemandBeans.get(position).getPthNumber());
        // The budget value follows a fixed label prefix.
        holder.homedemandbudget.setText("预算:"+newsDemandBeans.get(position).getPthYusuan());
        // Both branches produce the same format. A count of 3 gives "3人竞标", and a count of 0 gives
        // "0人竞标".
        if(newsDemandBeans.get(position).getPthCount()!=0){
            holder.homedemandBidding.setText(newsDemandBeans.get(position).getPthCount()+"人竞标");
        }else {
            holder.homedemandBidding.setText("0人竞标");
        }
    }


    @Override
    public int getItemCount() {
        return newsDemandBeans.size();
    }

    /**
     * Replaces the reference, so later appends and clears act on this new list rather than the
     * previous one.
     */
    public void setNewsDemandBeansBe(List<NewsDemandBean> newsDemandBeans){
        this.newsDemandBeans=newsDemandBeans;
        this.notifyDataSetChanged();
    }

    public void setNewsDemandBeans(List<NewsDemandBean> newsDemandBeans){
        // addAll changes the list object the adapter holds, which is the same object the caller
        // passed in earlier.
        this.newsDemandBeans.addAll(newsDemandBeans);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy. Caller edits appear after the next notify.
     */
    public List<NewsDemandBean> getNewsDemandBeans(){
        return newsDemandBeans;
    }

    public void removeNewsDemandBeans(){
        // Clears in place, so any other holder of this list sees it empty too.
        newsDemandBeans.clear();
        this.notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView homedemandtime;
        private TextView homedemandperson;
        private TextView homedemandtitle;
        private TextView homedemandBidding;
        private TextView homedemandbudget;
        private ImageView homedemandlogo;
        public MyViewHolder(View itemView) {
            super(itemView);
            homedemandBidding=(TextView) itemView.findViewById(R.id.home_demand_Bidding);
            homedemandbudget=(TextView) itemView.findViewById(R.id.home_demand_budget);
            homedemandperson=(TextView) itemView.findViewById(R.id.home_demand_person);
            homedemandtime=(TextView) itemView.findViewById(R.id.home_demand_time);
            homedemandtitle=(TextView) itemView.findViewById(R.id.home_demand_title);
            homedemandlogo=(ImageView) itemView.findViewById(R.id.home_demand_logo);
        }
    }
}
