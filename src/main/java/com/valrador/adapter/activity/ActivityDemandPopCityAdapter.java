/*
 * Fills the city picker popup with HotCityBean names and puts a tick beside the one selected row.
 * The selection is a single index, set by isSelected and read in onBindViewHolder. setCityLists
 * swaps in a new list object instead of appending, and neither change resets the other.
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
import com.valrador.bean.home.HotCityBean;

import java.util.List;

/**
 *  描述：选择城市框
 */
public class ActivityDemandPopCityAdapter extends RecyclerView.Adapter<ActivityDemandPopCityAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<HotCityBean> hotCityBeans;
    /**
     * Index of the ticked row; starting at 0 means the first city shows a tick before any choice.
     * It is a position, not a city, so replacing the list keeps the tick on the same index.
     */
    private int selected=0;

    public ActivityDemandPopCityAdapter(Context context, List<HotCityBean> hotCityBeans) {
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.hotCityBeans=hotCityBeans;
    }

    @Override
    public ActivityDemandPopCityAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.popwindow_activity_demand_city_item,parent,false);
        ActivityDemandPopCityAdapter.MyViewHolder viewHolder=new ActivityDemandPopCityAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ActivityDemandPopCityAdapter.MyViewHolder holder, int position) {
        holder.city_item_name.setText(hotCityBeans.get(position).getPthCname());
        // Both branches set visibility because a recycled holder may carry the tick from another
        // row.
        if(position==selected){
            holder.city_item_cheked.setVisibility(View.VISIBLE);
        }else{
            holder.city_item_cheked.setVisibility(View.GONE);
        }
    }
    /**
     * Replaces the reference instead of calling addAll, so later edits to the old list no longer
     * affect this adapter.
     */
    public void setCityLists(List<HotCityBean> hotCityBeans){
        this.hotCityBeans=hotCityBeans;
        notifyDataSetChanged();
    }
    public List<HotCityBean> getHotCityBeans() {
        return hotCityBeans;
    }

    @Override
    public int getItemCount() {
        return hotCityBeans.size();
    }

    /**
     * Moves the tick, e.g. isSelected(3) ticks the fourth city, and rebinds all rows so the
     * previous tick disappears; an index past the end ticks no row.
     */
    public void isSelected(int pos){
        selected=pos;
        notifyDataSetChanged();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView city_item_name;//城市名称
        private ImageView city_item_cheked;//对号
        public MyViewHolder(View itemView) {
            super(itemView);
            city_item_name=itemView.findViewById(R.id.city_item_name);
            city_item_cheked=itemView.findViewById(R.id.city_item_cheked);
        }
    }
}
