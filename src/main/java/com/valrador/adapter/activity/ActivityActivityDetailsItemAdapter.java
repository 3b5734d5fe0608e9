/*
 * Binds a list of ActivityUserBean entries to rows that each show a user's avatar and name. The
 * avatar is loaded through Glide with the shared request options from ToolsUtil. The adapter keeps
 * the caller's list object rather than a copy, so setActivityUserBeans appends into that same list
 * and refreshes. DelData empties the list without a refresh, so a caller that clears and then
 * reloads gets its redraw from the append that follows.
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
import com.valrador.bean.activity.ActivityUserBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.view.CircleImageView;

import java.util.List;

/**
 *  描述：活动详情里的报名活动的人
 */
public class ActivityActivityDetailsItemAdapter extends RecyclerView.Adapter<ActivityActivityDetailsItemAdapter.MyViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Same list object the constructor received; the item count and every bind read it directly.
     */
    private List<ActivityUserBean> activityUserBeans;
    private int stateCount=0;

    public ActivityActivityDetailsItemAdapter(Context context, List<ActivityUserBean> activityUserBeans) {
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.activityUserBeans=activityUserBeans;
    }

    @NonNull
    @Override
    public ActivityActivityDetailsItemAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the demand-details bidder row layout; MyViewHolder looks up the bidders_CName and
        // bidders_CircleView ids from it.
        View view=inflater.inflate(R.layout.activity_demand_details_bidder_item,parent,false);
        ActivityActivityDetailsItemAdapter.MyViewHolder viewHolder=new ActivityActivityDetailsItemAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityActivityDetailsItemAdapter.MyViewHolder holder, final int position) {
        Glide.with(context)
                .load(activityUserBeans.get(position).getPthUserImg())
                .apply(ToolsUtil.setRequestOptions())
                .into(holder.biddersCircleView);
        holder.biddersCName.setText(activityUserBeans.get(position).getPthUserName());
    }


    public List<ActivityUserBean> getActivityUserBeans() {
        return activityUserBeans;
    }

    /**
     * Appends rather than replaces, e.g. 10 rows shown plus 5 passed in gives 15 rows; call
     * DelData first to replace the contents.
     */
    public void setActivityUserBeans(List<ActivityUserBean> activityUserBeans) {
        this.activityUserBeans.addAll(activityUserBeans);
        notifyDataSetChanged();
    }

    /**
     * Empties the list but does not notify RecyclerView, so the old rows stay on screen until the
     * next notify.
     */
    public void DelData() {
        activityUserBeans.clear();
    }

    @Override
    public int getItemCount() {
        return activityUserBeans.size();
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
