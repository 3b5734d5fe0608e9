/*
 * Shows VIP plan rows, each with a month-count title, a price and a service label. A highlight
 * border is drawn on the one row whose index equals selected. setSelected changes that index and
 * redraws every row; until it is called, the first row is highlighted. setVipSetmealBeans appends
 * to the list given to the constructor.
 */
package com.valrador.adapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.bean.user.VipSetmealBean;

import java.util.List;

public class OpenVipAdapter extends RecyclerView.Adapter<OpenVipAdapter.MyViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<VipSetmealBean> vipSetmealBeans;
    /**
     * This is an index into vipSetmealBeans, not an item id; the default of 0 highlights the first
     * row.
     */
    private int selected = 0;

    public OpenVipAdapter(Context context, List<VipSetmealBean> vipSetmealBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.vipSetmealBeans = vipSetmealBeans;
    }
    public void setSelected(int position){
        this.selected = position;
        // A full redraw is needed so the old selected row loses its border and the new one gains
        // it.
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.open_membership_item,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

         // For example, a value of 3 gives "VIP3月"; the same value also feeds the service label
         // two lines below.
         holder.vipShipTitle.setText("VIP"+vipSetmealBeans.get(position).getPthValue()+"月");
         holder.vipShipPrice.setText("￥"+vipSetmealBeans.get(position).getPthMonery());
         holder.vipShipContext.setText("普特会会员服务"+vipSetmealBeans.get(position).getPthValue()+"月");
         // Both branches set a background so a recycled row never keeps a stale border; with
         // selected 2, row 2 gets vip_border and rows 0, 1 and 3 get vip_un_border.
         if(selected == position){
             holder.open_Layout.setBackgroundResource(R.drawable.vip_border);
         }else{
             holder.open_Layout.setBackgroundResource(R.drawable.vip_un_border);
         }
    }
    public void setVipSetmealBeans(List<VipSetmealBean> vipSetmealBeans) {
        // Appends instead of replacing, and selected is not reset, so it still points at the same
        // index.
        this.vipSetmealBeans.addAll(vipSetmealBeans);
        notifyDataSetChanged();
    }

    public List<VipSetmealBean> getVipSetmealBeans() {
        return vipSetmealBeans;
    }

    @Override
    public int getItemCount() {

        return vipSetmealBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView vipShipContext, vipShipPrice, vipShipTitle;
        private RelativeLayout open_Layout;
        public MyViewHolder(View itemView) {
            super(itemView);
            vipShipContext = (TextView) itemView.findViewById(R.id.vip_ShipContext);
            vipShipPrice = (TextView) itemView.findViewById(R.id.vip_ShipPrice);
            vipShipTitle = (TextView) itemView.findViewById(R.id.vip_ShipTitle);
            open_Layout = (RelativeLayout) itemView.findViewById(R.id.open_Layout);
        }

    }
}
