/*
 * Binds hot-city beans into RecyclerView cells that inflate the item layout and show each bean's
 * getPthCname text. setHotCityBeans swaps the whole list and redraws every cell.
 */
package com.valrador.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.bean.home.HotCityBean;

import java.util.List;

/**
 * 描述：选择城市的热门城市网格，每格显示城市名
 */
public class HomeLocationAdapter extends RecyclerView.Adapter<HomeLocationAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<HotCityBean> hotCityBeans;

    public HomeLocationAdapter(Context context, List<HotCityBean> hotCityBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.hotCityBeans = hotCityBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the layout's own params while RecyclerView
        // attaches the cell itself.
        View view = inflater.inflate(R.layout.home_location_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position indexes hotCityBeans directly, so the list must not shrink without a notify, or
        // get throws IndexOutOfBoundsException.
        holder.locationcityName.setText(hotCityBeans.get(position).getPthCname());
    }

    /**
     * Replaces the list. HomeLocationActivity hands in the list the adapter already holds, with the
     * server cities added after "全国", so appending would show every city twice.
     */
    public void setHotCityBeans(List<HotCityBean> hotCityBeans) {
        this.hotCityBeans = hotCityBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list shows an empty grid, but a null list from the constructor or setter throws
        // here.
        return hotCityBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView locationcityName;

        public MyViewHolder(View itemView) {
            super(itemView);
            locationcityName = (TextView) itemView.findViewById(R.id.location_cityName);//城市名
        }
    }
}
