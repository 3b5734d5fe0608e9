/*
 * Shows a scrolling list of demand entries, one row per DemandBean. onBindViewHolder fills each
 * row with the title, start time, headcount, budget and bid count, and loads an image through
 * Glide. The adapter keeps the very list handed to its constructor, so setDemandBeans,
 * removeDemandBeans and getDemandBeans all act on that list, which the caller shares. A tap on a
 * row goes to the listener set through setOnCallBack, if one has been set. The evaluate label is
 * hidden on every row, so this adapter never calls GoPinJia.
 */
package com.valrador.adapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.bean.activity.DemandBean;
import com.valrador.tools.ToolsUtil;

import java.util.List;

public class MeMyCollentctionDemandListAdapter extends RecyclerView.Adapter<MeMyCollentctionDemandListAdapter.MyViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<DemandBean> demandBeans;
    /**
     * Null until setOnCallBack is called; taps are ignored while it is null.
     */
    private onCallBack onCallBack;
    public MeMyCollentctionDemandListAdapter(Context context, List<DemandBean> demandBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.demandBeans = demandBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.activity_merelese_demand_item,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {
        holder.homedemandtitle.setText(""+demandBeans.get(position).getPthText());
        holder.homedemandtime.setText(demandBeans.get(position).getPthStartTime()+"开始");
        holder.homedemandperson.setText("人数:"+demandBeans.get(position).getPthNumber());
        holder.homedemandbudget.setText("预算:"+demandBeans.get(position).getPthYusuan());
        // A missing bid count is written back into the bean as "0", so this bind and every later
        // one show "0人竞标" instead of "null人竞标".
        if(demandBeans.get(position).getPthCount() == null){
            demandBeans.get(position).setPthCount(""+0);
        }
        holder.homedemandBidding.setText(demandBeans.get(position).getPthCount()+"人竞标");
        //设置图片
        Glide.with(context).load(demandBeans.get(position).getPthUserImg()).apply(ToolsUtil.setRequestOptions()).into(holder.homedemandlogo);

        // position is the value captured at bind time; setDemandBeans calls notifyDataSetChanged,
        // which rebinds the rows, so the indexes stay current after appends.
        holder.homeDemandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MeMyCollentctionDemandListAdapter.this.onCallBack != null){
                    MeMyCollentctionDemandListAdapter.this.onCallBack.GoDetails(position);
                }
            }
        });
        // Hidden on every bind, so a recycled row never shows the evaluate label.
        holder.home_demand_Pinjia.setVisibility(View.GONE);
    }


    public interface onCallBack{
        void GoDetails(int position);
        void GoPinJia(int position);
    }
    public void setOnCallBack(MeMyCollentctionDemandListAdapter.onCallBack onCallBack){
        this.onCallBack = onCallBack;
    }
    public void setDemandBeans(List<DemandBean> demandBeans) {
        // Appends to the current list instead of replacing it, so 10 items plus 5 give 15 rows;
        // call removeDemandBeans first to start from an empty list.
        this.demandBeans.addAll(demandBeans);
        notifyDataSetChanged();
    }

    //清空数据源
    public void removeDemandBeans() {
        // No notify call follows, so the rows on screen change only at the next notify, such as
        // the one in setDemandBeans.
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
        private TextView home_demand_Pinjia;
        private TextView homedemandBidding, homedemandbudget, homedemandperson, homedemandtime, homedemandtitle;
        private ImageView homedemandlogo;
        private LinearLayout homeDemandLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            homedemandBidding = (TextView) itemView.findViewById(R.id.home_demand_Bidding);//竞标信息
            homedemandbudget = (TextView) itemView.findViewById(R.id.home_demand_budget);//预算
            homedemandperson = (TextView) itemView.findViewById(R.id.home_demand_person);//人数
            homedemandtime = (TextView) itemView.findViewById(R.id.home_demand_time);//开始时间
            homedemandtitle = (TextView) itemView.findViewById(R.id.home_demand_title);//标题
            homedemandlogo = (ImageView) itemView.findViewById(R.id.home_demand_logo);//logo图片
            home_demand_Pinjia = (TextView) itemView.findViewById(R.id.home_demand_Pinjia);//评价
            homeDemandLayout = (LinearLayout) itemView.findViewById(R.id.homeDemandLayout);
        }
    }
}
