/*
 * Lists the demand entries for the user's own releases, binding each DemandBean to a row with
 * title, start time, headcount, budget, bid count and a Glide image. Rows whose active state is
 * "5" also show an evaluate label. The label reads "去评价" and has a click handler when the
 * evaluation status is null or "0"; otherwise it reads "已评价" and has none. Row taps go to
 * GoDetails and label taps to GoPinJia on the listener set through setOnCallBack. Every list
 * method acts on the list given to the constructor, which the caller shares.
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

public class MeMyReleaseDemandListAdapter extends RecyclerView.Adapter<MeMyReleaseDemandListAdapter.MyViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<DemandBean> demandBeans;
    private onCallBack onCallBack;
    public MeMyReleaseDemandListAdapter(Context context, List<DemandBean> demandBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.demandBeans = demandBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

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
        // Writes "0" back into the bean when the count is missing, so the text reads "0人竞标".
        if(demandBeans.get(position).getPthCount() == null){
            demandBeans.get(position).setPthCount(""+0);
        }
        holder.homedemandBidding.setText(demandBeans.get(position).getPthCount()+"人竞标");
        //设置图片
        Glide.with(context).load(demandBeans.get(position).getPthUserImg()).apply(ToolsUtil.setRequestOptions()).into(holder.homedemandlogo);

        // Uses the position captured at bind time; an append rebinds every row through
        // notifyDataSetChanged, so the index stays valid.
        holder.homeDemandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MeMyReleaseDemandListAdapter.this.onCallBack != null){
                    MeMyReleaseDemandListAdapter.this.onCallBack.GoDetails(position);
                }
            }
        });
        //进入到（我的发布）根据5的状态去评价
        if(demandBeans.get(position).getPthActiveState() !=  null && demandBeans.get(position).getPthActiveState().equals("5")){
            holder.home_demand_Pinjia.setVisibility(View.VISIBLE);
            // A null status counts as not yet evaluated, the same as "0"; any other value, for
            // example "1", shows "已评价".
            if(demandBeans.get(position).getPthEvaluateStatus() == null || demandBeans.get(position).getPthEvaluateStatus().equals("0")){
                holder.home_demand_Pinjia.setText("去评价");
                holder.home_demand_Pinjia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(MeMyReleaseDemandListAdapter.this.onCallBack != null){
                            MeMyReleaseDemandListAdapter.this.onCallBack.GoPinJia(position);
                        }
                    }
                });
            }else {
                holder.home_demand_Pinjia.setText("已评价");
                //复用的视图不应保留去评价的点击事件
                holder.home_demand_Pinjia.setOnClickListener(null);
            }
        }else {
            // The label must be hidden explicitly, because a recycled holder may come from a
            // state-"5" row where it was visible.
            holder.home_demand_Pinjia.setVisibility(View.GONE);
        }
    }


    /**
     * Both methods receive the adapter position captured when the row was bound.
     */
    public interface onCallBack{
        void GoDetails(int position);
        void GoPinJia(int position);
    }
    public void setOnCallBack(MeMyReleaseDemandListAdapter.onCallBack onCallBack){
        this.onCallBack = onCallBack;
    }
    public void setDemandBeans(List<DemandBean> demandBeans) {
        // Appends instead of replacing, so 20 rows plus a page of 10 give 30.
        this.demandBeans.addAll(demandBeans);
        notifyDataSetChanged();
    }

    //清空数据源
    public void removeDemandBeans() {
        // Only empties the list; nothing on screen is redrawn until the next notify.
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
