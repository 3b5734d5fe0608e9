/*
 * Lists sponsor resources showing a company name, a shop description and an apply button. The
 * button's text and background depend on getPthUserTrue. setHuanZanBeans appends and notifies,
 * delData clears, and both act on the list passed to the constructor, which getHuanZanBeans also
 * returns.
 */
package com.valrador.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.bean.home.HuanZanBean;

import java.util.List;

public class HomeResouurceSponsorAdapter extends RecyclerView.Adapter<HomeResouurceSponsorAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<HuanZanBean> huanZanBeans;

    public HomeResouurceSponsorAdapter(Context context, List<HuanZanBean> huanZanBeans){
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.huanZanBeans=huanZanBeans;
    }

    @Override
    public HomeResouurceSponsorAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view=inflater.inflate(R.layout.home_resourcessponsor_item,parent,false);
        HomeResouurceSponsorAdapter.MyViewHolder viewHolder=new HomeResouurceSponsorAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeResouurceSponsorAdapter.MyViewHolder holder, int position) {
        holder.resourcessponsorComName.setText(huanZanBeans.get(position).getPthGsCommany());
        holder.resourcessponsorComJianJie.setText(huanZanBeans.get(position).getPthShopMs());
        // 0 selects the apply prompt and the active selector, and any other value selects the
        // applied text and the alternate selector. Each branch sets both text and background
        // because recycled holders keep the previous row's state.
        if(huanZanBeans.get(position).getPthUserTrue()==0){
            holder.resourcessponsorShenqing.setText("马上申请");
            holder.resourcessponsorShenqing.setBackgroundResource(R.drawable.home_recruitativity_selector);
        }else {
            holder.resourcessponsorShenqing.setText("已申请");
            holder.resourcessponsorShenqing.setBackgroundResource(R.drawable.home_un_recruitativity_selector);
        }
    }

    public List<HuanZanBean> getHuanZanBeans() {
        return huanZanBeans;
    }

    public void setHuanZanBeans(List<HuanZanBean> huanZanBeans) {
        // Appends to the live list, so a clear followed by this call leaves only the new items and
        // refreshes the view.
        this.huanZanBeans.addAll(huanZanBeans);
        this.notifyDataSetChanged();
    }

    public void delData(){
        // Clears in place without a notify. The next setHuanZanBeans call sends the notify that
        // redraws the rows.
        this.huanZanBeans.clear();
    }
    @Override
    public int getItemCount() {
        return huanZanBeans.size();
    }

    /**
     * Finds the three text views once per inflated item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView resourcessponsorShenqing;
        private TextView resourcessponsorComJianJie;
        private TextView resourcessponsorComName;
        public MyViewHolder(View itemView) {
            super(itemView);
            resourcessponsorShenqing=(TextView) itemView.findViewById(R.id.resourcessponsor_Shenqing);
            resourcessponsorComJianJie=(TextView) itemView.findViewById(R.id.resourcessponsor_ComJianJie);
            resourcessponsorComName=(TextView) itemView.findViewById(R.id.resourcessponsor_ComName);
        }
    }
}
