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
import com.valrador.bean.me.MeActivityListBean;
import com.valrador.tools.ToolsUtil;

import java.util.List;

/**
 * 描述：首页活动招募的精彩活动列表，行与活动列表相同
 */
public class HomeRecruitativityAdapter extends RecyclerView.Adapter<HomeRecruitativityAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MeActivityListBean> activityBeans;

    public HomeRecruitativityAdapter(Context context, List<MeActivityListBean> activityBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.activityBeans = activityBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_activity_findactivity_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Glide.with(context).load(activityBeans.get(position).getPthPosters())
                .apply(ToolsUtil.setRequestOptions())
                .into(holder.findActivityImage);
        holder.findActivityTitle.setText(activityBeans.get(position).getPthTheme());
        holder.findActivityStartTime.setText("活动时间:" + activityBeans.get(position).getPthStartTime() + "~" + activityBeans.get(position).getPthEndTime());
        // Differing prices show the lowest one as a starting price.
        if (activityBeans.get(position).getMaxtmonery() != activityBeans.get(position).getMintmonery()) {
            holder.findActivityPrice.setText(activityBeans.get(position).getMintmonery() + "元起");
        } else {
            holder.findActivityPrice.setText(activityBeans.get(position).getMintmonery() + "元");
        }
    }

    /**
     * Appends a page to the current rows. Call delData first to replace them.
     */
    public void setActivityBeans(List<MeActivityListBean> activityBeans) {
        this.activityBeans.addAll(activityBeans);
        notifyDataSetChanged();
    }

    public List<MeActivityListBean> getActivityBeans() {
        return activityBeans;
    }

    /**
     * Clears without notifying; setActivityBeans follows and notifies.
     */
    public void delData() {
        this.activityBeans.clear();
    }

    @Override
    public int getItemCount() {
        return activityBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView findActivityPrice;//价格
        private ImageView findActivityImage;//活动图
        private TextView findActivityTitle;//主题名称
        private TextView findActivityStartTime;//活动时间

        public MyViewHolder(View itemView) {
            super(itemView);
            findActivityImage = itemView.findViewById(R.id.findActivityImage);
            findActivityPrice = itemView.findViewById(R.id.findActivityPrice);
            findActivityStartTime = itemView.findViewById(R.id.findActivityStartTime);
            findActivityTitle = itemView.findViewById(R.id.findActivityTitle);
        }
    }
}
