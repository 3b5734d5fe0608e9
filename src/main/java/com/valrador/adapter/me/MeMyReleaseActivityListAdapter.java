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
import com.valrador.bean.me.MeActivityListBean;
import com.valrador.tools.ToolsUtil;

import java.util.List;

/**
 * 描述：我发布的活动、我收藏的活动列表，行与活动列表相同
 */
public class MeMyReleaseActivityListAdapter extends RecyclerView.Adapter<MeMyReleaseActivityListAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MeActivityListBean> meActivityListBeans;

    public MeMyReleaseActivityListAdapter(Context context, List<MeActivityListBean> meActivityListBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.meActivityListBeans = meActivityListBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_activity_findactivity_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Glide.with(context).load(meActivityListBeans.get(position).getPthPosters())
                .apply(ToolsUtil.setRequestOptions())
                .into(holder.findActivityImage);
        holder.findActivityTitle.setText(meActivityListBeans.get(position).getPthTheme());
        holder.findActivityStartTime.setText("活动时间:" + meActivityListBeans.get(position).getPthStartTime() + "~" + meActivityListBeans.get(position).getPthEndTime());
        // Differing prices show the lowest one as a starting price.
        if (meActivityListBeans.get(position).getMaxtmonery() != meActivityListBeans.get(position).getMintmonery()) {
            holder.findActivityPrice.setText(meActivityListBeans.get(position).getMintmonery() + "元起");
        } else {
            holder.findActivityPrice.setText(meActivityListBeans.get(position).getMintmonery() + "元");
        }
    }

    /**
     * Appends a page to the current rows, as the load-more of the release list needs.
     */
    public void setMeActivityListBeans(List<MeActivityListBean> meActivityListBeans) {
        this.meActivityListBeans.addAll(meActivityListBeans);
        notifyDataSetChanged();
    }

    public List<MeActivityListBean> getMeActivityListBeans() {
        return meActivityListBeans;
    }

    @Override
    public int getItemCount() {
        return meActivityListBeans.size();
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
