package com.valrador.adapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.bean.me.MeActivityListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我参与的（进行中、已结束）列表。调用方只用构造方法，列表一直为空
 */
public class MeMyParticipateInListAdapter extends RecyclerView.Adapter<MeMyParticipateInListAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MeActivityListBean> meActivityListBeans = new ArrayList<>();

    public MeMyParticipateInListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_activity_findactivity_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.findActivityTitle.setText(meActivityListBeans.get(position).getPthTheme());
        holder.findActivityStartTime.setText("活动时间:" + meActivityListBeans.get(position).getPthStartTime() + "~" + meActivityListBeans.get(position).getPthEndTime());
    }

    @Override
    public int getItemCount() {
        return meActivityListBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView findActivityTitle;//主题名称
        private TextView findActivityStartTime;//活动时间

        public MyViewHolder(View itemView) {
            super(itemView);
            findActivityTitle = itemView.findViewById(R.id.findActivityTitle);
            findActivityStartTime = itemView.findViewById(R.id.findActivityStartTime);
        }
    }
}
