/*
 * Lists the bidders on a demand's details page and lets the screen pick one. Each row reports two
 * events through onCallBack: tapping its radio button calls setBidders with the row position, and
 * tapping the whole row calls goSuplier. The radio buttons appear only after setBianJi(true).
 * Their checked state comes from each BiddersBean's cheked flag, which olnyCheked rewrites to
 * leave a single choice. Bidders whose state is not "1" are drawn checked and disabled, so they
 * cannot be picked again.
 */
package com.valrador.adapter.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.bean.activity.BiddersBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.view.CircleImageView;

import java.util.List;

/**
 * 描述：需求详情页的竞标人列表
 */
public class ActivityDemandDetailsBiddersAdapter extends RecyclerView.Adapter<ActivityDemandDetailsBiddersAdapter.MyViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<BiddersBean> biddersBeans;
    /**
     * Null until setOnCallBack is called; both click listeners check it, so taps made before that
     * are dropped.
     */
    private onCallBack onCallBack;
    /**
     * Counts the state "2" bidders seen by olnyCheked; it starts at 0 and nothing here resets it,
     * so the count carries over between calls.
     */
    private int stateCount=0;
    //创建接口，传值
    public interface onCallBack{

        public void setBidders( int pos );
        public void goSuplier( int pos );
    }
    public void setOnCallBack( ActivityDemandDetailsBiddersAdapter.onCallBack onCallBack ){
        this.onCallBack = onCallBack;
    }

    /**
     * Edit-mode flag; while it is false, every radio button is hidden.
     */
    private boolean isBianJi=false;
    public ActivityDemandDetailsBiddersAdapter(Context context, List<BiddersBean> biddersBeans) {
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.biddersBeans=biddersBeans;
    }

    @NonNull
    @Override
    public ActivityDemandDetailsBiddersAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.activity_demand_details_bidders_recy_item,parent,false);
        ActivityDemandDetailsBiddersAdapter.MyViewHolder viewHolder=new ActivityDemandDetailsBiddersAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityDemandDetailsBiddersAdapter.MyViewHolder holder, final int position) {
        //编辑中的单选效果
        if(isBianJi){
            holder.biddersrecyitemcheked.setVisibility(View.VISIBLE);
        }else{
            holder.biddersrecyitemcheked.setVisibility(View.GONE);
        }
        // Sets the flag in both directions because holders are recycled and would otherwise keep
        // an old checked state.
        if(biddersBeans.get(position).isCheked()){
            holder.biddersrecyitemcheked.setChecked(true);
        }else{
            holder.biddersrecyitemcheked.setChecked(false);
        }
        // Runs after the cheked flag, so it overrides it: any state other than "1", including
        // null, ends up checked and disabled whatever the bean's flag says.
        if(!"1".equals(biddersBeans.get(position).getPthState())){
            holder.biddersrecyitemcheked.setChecked(true);//造成选中假象
            holder.biddersrecyitemcheked.setFocusable(false);//不允许点击
            holder.biddersrecyitemcheked.setEnabled(false);//不允许点击
        }else{
            holder.biddersrecyitemcheked.setFocusable(true);
            holder.biddersrecyitemcheked.setEnabled(true);
        }
        // Passes the position captured at this bind; the bean flags are not changed here, only
        // through olnyCheked or by the caller.
        holder.biddersrecyitemcheked.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(onCallBack != null){
                    onCallBack.setBidders(position);
                }
            }
        });

        holder.bidders_recy_item_Layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                //跳转到供应商详情
                if( onCallBack != null ){
                    onCallBack.goSuplier( position );
                }
            }
        });

        Glide.with(context).load(biddersBeans.get(position).getPthUserImg())
                .apply(ToolsUtil.setRequestOptions())
                .into(holder.biddersrecyitemlogo);
        holder.biddersrecyitemname.setText(biddersBeans.get(position).getPthUserName());
    }

    public void setBiddersBeans(List<BiddersBean> biddersBeans) {
        this.biddersBeans.addAll(biddersBeans);
        notifyDataSetChanged();
    }

    public List<BiddersBean> getBiddersBeans() {
        return biddersBeans;
    }
    /**
     * Switches edit mode and rebinds every row, so the radio buttons show or hide at once.
     */
    public void setBianJi(boolean bian){
        isBianJi=bian;
        notifyDataSetChanged();
    }
    //设置唯一选中的勾选
    public void olnyCheked( int pos ){
        // Walks the rows in order. Each state "2" bidder is marked checked and bumps stateCount,
        // and while the count is still 0 the row at pos is checked and the others are cleared.
        // Once a "2" is met, later rows keep their flags; e.g. states 1,2,1 with pos 2 leave row 0
        // unchecked, row 1 checked and row 2 unchanged. A null state throws NullPointerException.
        for(int i=0;i<biddersBeans.size();i++){
            if(biddersBeans.get(i).getPthState().equals("2")){
                stateCount++;
                biddersBeans.get(i).setCheked(true);
            }
            if(stateCount==0){
                if(i==pos){
                    biddersBeans.get(i).setCheked(true);
                }else{
                    biddersBeans.get(i).setCheked(false);
                }
            }
        }
        // One full refresh after all the flags have changed.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return biddersBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private CircleImageView biddersrecyitemlogo;//logo
        private TextView biddersrecyitemtime,biddersrecyitemname;//时间 名字
        private RadioButton biddersrecyitemcheked;//选中
        private LinearLayout bidders_recy_item_Layout;//整个item布局

        public MyViewHolder(View itemView) {
            super(itemView);
            biddersrecyitemtime=itemView.findViewById(R.id.bidders_recy_item_time);
            biddersrecyitemname=itemView.findViewById(R.id.bidders_recy_item_name);
            biddersrecyitemlogo=itemView.findViewById(R.id.bidders_recy_item_logo);
            biddersrecyitemcheked=itemView.findViewById(R.id.bidders_recy_item_cheked);
            bidders_recy_item_Layout=itemView.findViewById(R.id.bidders_recy_item_Layout);
        }
    }
}
