/*
 * Binds MeActivityListBean entries into activity cards, each with a poster image, theme title,
 * time span and price label. The price label depends on whether the minimum and maximum amounts
 * differ. The list is the caller's own; setActivityBeans extends it and delData empties it.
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
import com.valrador.bean.me.MeActivityListBean;
import com.valrador.tools.ToolsUtil;

import java.util.List;

/**
 *  描述：活动列表适配器
 */
public class ActivityActivityListAdapter extends RecyclerView.Adapter<ActivityActivityListAdapter.MyViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<MeActivityListBean> activityBeans;

    public ActivityActivityListAdapter(Context context, List<MeActivityListBean> activityBeans) {
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.activityBeans=activityBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.activity_activity_findactivity_item,parent,false);
        MyViewHolder viewHolder=new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The poster goes through Glide with ToolsUtil's shared options, like the avatars in the
        // other adapters.
        Glide.with(context).load(activityBeans.get(position).getPthPosters())
                .apply(ToolsUtil.setRequestOptions())
                .into(holder.findActivityImage);

        holder.findActivityTitle.setText(activityBeans.get(position).getPthTheme());
        // Joins start and end exactly as given, e.g. start A and end B gives "活动时间:A~B"; no date
        // formatting is applied.
        holder.findActivityStartTime.setText("活动时间:"+activityBeans.get(position).getPthStartTime()+"~"+activityBeans.get(position).getPthEndTime());

        // A price range gets the "from" suffix, e.g. min 50 and max 80 show "50元起", while min and
        // max both 50 show "50元". The maximum itself is never displayed.
        if(activityBeans.get(position).getMaxtmonery() != activityBeans.get(position).getMintmonery() ){
            holder.findActivityPrice.setText(activityBeans.get(position).getMintmonery() +"元起");
        }else{
            holder.findActivityPrice.setText(activityBeans.get(position).getMintmonery()+"元");
        }
    }

    /**
     * Appends and refreshes; the old items remain in the list.
     */
    public void setActivityBeans(List<MeActivityListBean> activityBeans) {
        this.activityBeans.addAll(activityBeans);
        notifyDataSetChanged();
    }

    public List<MeActivityListBean> getActivityBeans() {
        return activityBeans;
    }

    /**
     * Clears without a refresh call, so the cards stay until the next notify.
     */
    public void delData() {
        this.activityBeans.clear();
    }

    @Override
    public int getItemCount() {
        return activityBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        /**
         * Receives the price text chosen in onBindViewHolder.
         */
        private TextView findActivityPrice;
        private ImageView findActivityImage;//活动图
        private TextView findActivityTitle;//主题名称
        private TextView findActivityStartTime;//活动时间
        private TextView findActivitySub;//活动现价
        public MyViewHolder(View itemView) {
            super(itemView);
            findActivityImage=itemView.findViewById(R.id.findActivityImage);
            findActivitySub=itemView.findViewById(R.id.findActivitySub);
            findActivityPrice=itemView.findViewById(R.id.findActivityPrice);
            findActivityStartTime=itemView.findViewById(R.id.findActivityStartTime);
            findActivityTitle=itemView.findViewById(R.id.findActivityTitle);
        }
    }
}
