/*
 * Binds the sign-up list for an activity, where each row shows the applicant's avatar through
 * Glide, name, phone and application time. Like the other activity adapters, it holds the caller's
 * list. setActivityUserBeans appends to that list with a full refresh, and DelData clears it
 * without one.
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
import com.valrador.tools.FormatCurrentData;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.view.CircleImageView;

import java.util.List;

/**
 * 描述：活动报名页
 */
public class ActivityActivityDetailsSingUpAdapter extends RecyclerView.Adapter<ActivityActivityDetailsSingUpAdapter.MyViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller, so changes made by either side show on the next notify.
     */
    private List<ActivityUserBean> activityUserBeans;
    public ActivityActivityDetailsSingUpAdapter(Context context, List<ActivityUserBean> activityUserBeans) {
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.activityUserBeans=activityUserBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.activity_activity_singup_item,parent,false);
        MyViewHolder viewHolder=new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Glide.with(context)
                .load(activityUserBeans.get(position).getPthUserImg())
                .apply(ToolsUtil.setRequestOptions())
                .into(holder.singUpItemImage);
        // A null or empty name writes an explicit empty string, so a recycled row does not keep
        // the previous applicant's name.
        if(activityUserBeans.get(position).getPthUserName() != null && !"".equals(activityUserBeans.get(position).getPthUserName())){
            holder.singUpItemUserName.setText(activityUserBeans.get(position).getPthUserName()+"");
        }else{
            holder.singUpItemUserName.setText("");
        }
        // A phone is shown only when it is non-empty; both branches set visibility because an
        // earlier bind may have hidden a recycled row.
        if(activityUserBeans.get(position).getPthPhone() != null && !"".equals(activityUserBeans.get(position).getPthPhone())){
            holder.singUpItemUserPhone.setText(activityUserBeans.get(position).getPthPhone()+"");
            holder.singUpItemUserPhone.setVisibility(View.VISIBLE);
        }else{
            holder.singUpItemUserPhone.setVisibility(View.GONE);
        }
        // Null and empty times both show nothing; only a non-empty time is passed to
        // FormatCurrentData.getTimeRange, so that call never receives null or "".
        holder.singUpItemTime.setText(activityUserBeans.get(position).getPthApplyTime() == null ?""
                :activityUserBeans.get(position).getPthApplyTime().equals("") ? ""
                    :FormatCurrentData.getTimeRange(activityUserBeans.get(position).getPthApplyTime()));
    }
    public List<ActivityUserBean> getActivityUserBeans() {
        return activityUserBeans;
    }
    /**
     * Appends to the held list, so loading a second page adds to the rows already present.
     */
    public void setActivityUserBeans(List<ActivityUserBean> activityUserBeans) {
        this.activityUserBeans.addAll(activityUserBeans);
        notifyDataSetChanged();
    }

    /**
     * Clears without notifying; follow it with setActivityUserBeans or a notify call to redraw.
     */
    public void DelData() {
        activityUserBeans.clear();
    }

    @Override
    public int getItemCount() {
        return activityUserBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView singUpItemTime;//报名时间
        private TextView singUpItemUserPhone;//报名人电话
        private TextView singUpItemUserName;//报名人名字
        private CircleImageView singUpItemImage;//报名的人的头像
        public MyViewHolder(View itemView) {
            super(itemView);
            singUpItemTime=itemView.findViewById(R.id.singUpItemTime);
            singUpItemUserPhone=itemView.findViewById(R.id.singUpItemUserPhone);
            singUpItemUserName=itemView.findViewById(R.id.singUpItemUserName);
            singUpItemImage=itemView.findViewById(R.id.singUpItemImage);
        }
    }

}
