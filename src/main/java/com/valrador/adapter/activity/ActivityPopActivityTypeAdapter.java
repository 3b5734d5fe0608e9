/*
 * Shows activity types from HomeDemandTypeBean records in the popup city row layout, with a check
 * image on the selected row. The constructor's list is kept and grown in place by
 * setHomeDemandTypeBeans, and the selection changes through isSelected; both trigger a full
 * rebind.
 */
package com.valrador.adapter.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.bean.home.HomeDemandTypeBean;

import java.util.List;

public class ActivityPopActivityTypeAdapter extends RecyclerView.Adapter<ActivityPopActivityTypeAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<HomeDemandTypeBean> homeDemandTypeBeans;
    /**
     * Starts at 0, so the first type shows the check before any selection.
     */
    private int selected = 0;

    public ActivityPopActivityTypeAdapter(Context context, List<HomeDemandTypeBean> homeDemandTypeBeans) {
        this.context = context;
        this.inflater=LayoutInflater.from(context);
        this.homeDemandTypeBeans = homeDemandTypeBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.popwindow_activity_demand_city_item, parent, false);
        MyViewHolder viewHolder=new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.cityitemname.setText(homeDemandTypeBeans.get(position).getPthName());
        // Visibility is set in both branches so a recycled holder does not keep a stale check.
        if (position == selected) {
            holder.cityitemcheked.setVisibility(View.VISIBLE);
        } else {
            holder.cityitemcheked.setVisibility(View.GONE);
        }
    }

    /**
     * Appends instead of replacing, so the constructor's list must be mutable and non-null;
     * selected keeps its index, which still points at the same row because new items go at the
     * end.
     */
    public void setHomeDemandTypeBeans(List<HomeDemandTypeBean> homeDemandTypeBeans) {
        this.homeDemandTypeBeans.addAll(homeDemandTypeBeans);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView cityitemname;
        private ImageView cityitemcheked;

        public MyViewHolder(View itemView) {
            super(itemView);
            cityitemcheked = (ImageView) itemView.findViewById(R.id.city_item_cheked);
            cityitemname = (TextView) itemView.findViewById(R.id.city_item_name);
        }
    }

    @Override
    public int getItemCount() {
        return homeDemandTypeBeans.size();
    }

    public void isSelected(int postition){
        this.selected = postition;
        notifyDataSetChanged();
    }
}
