/*
 * Shows recommended suppliers with an avatar, a name and a follow label. Taps on the follow label
 * and on the avatar are forwarded through the onCallBack interface along with the row position.
 * The adapter changes no data itself, so the caller updates the bean and then calls
 * setSuplierTuijianBeans or a notify method to refresh the label.
 */
package com.valrador.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.bean.supplier.SupplierTuijianBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeQualitysupplierAdapter extends RecyclerView.Adapter<HomeQualitysupplierAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * This empty list is replaced by the constructor argument.
     */
    private List<SupplierTuijianBean> suplierTuijianBeans =new ArrayList<>();
    /**
     * Stays null until setOnCallBack is called, and taps do nothing before then.
     */
    private onCallBack onCallBack;

    public HomeQualitysupplierAdapter(Context context, List<SupplierTuijianBean> suplierTuijianBeans){
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.suplierTuijianBeans=suplierTuijianBeans;
    }

    @Override
    public HomeQualitysupplierAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view=inflater.inflate(R.layout.home_qualitysupplier_item,parent,false);
        HomeQualitysupplierAdapter.MyViewHolder viewHolder=new HomeQualitysupplierAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeQualitysupplierAdapter.MyViewHolder holder, final int position) {
        Glide.with(context).load(suplierTuijianBeans.get(position).getPthUserImg()).apply(ToolsUtil.setRequestOptions()).into(holder.qualitylogo);
        holder.qualityname.setText(suplierTuijianBeans.get(position).getPthUserUname());
        // isGuanZhu picks between the two fixed labels. Both branches set text, so a recycled row
        // never keeps the previous row's label.
        if(suplierTuijianBeans.get(position).isGuanZhu()){
            holder.qualityGuanzu.setText("已关注");
        }else {
            holder.qualityGuanzu.setText("+关注");
        }
        holder.qualityGuanzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onCallBack!=null){
                    // The position captured at bind time is passed on. The caller can use it to
                    // index the list returned by getSuplierTuijianBeans.
                    onCallBack.Guanzu(position);
                }
            }
        });
        // The existing comment marks this as the jump to the supplier's home page, which is left
        // to the callback.
        holder.qualitylogo.setOnClickListener(new View.OnClickListener() {//跳转到个人主页
            @Override
            public void onClick(View v) {
                if(onCallBack!=null){
                    onCallBack.GoHomePage(position);
                }
            }
        });
    }

    public void setOnCallBack(HomeQualitysupplierAdapter.onCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public void setSuplierTuijianBeans(List<SupplierTuijianBean> suplierTuijianBeans){
        // Replaces the list reference instead of appending, then rebinds all rows.
        this.suplierTuijianBeans=suplierTuijianBeans;
        this.notifyDataSetChanged();
    }

    public List<SupplierTuijianBean> getSuplierTuijianBeans() {
        return suplierTuijianBeans;
    }

    @Override
    public int getItemCount() {
        return suplierTuijianBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView qualityGuanzu;
        private TextView qualityname;
        private CircleImageView qualitylogo;
        public MyViewHolder(View itemView) {
            super(itemView);
            qualityGuanzu=(TextView) itemView.findViewById(R.id.quality_Guanzu);
            qualityname=(TextView) itemView.findViewById(R.id.quality_name);
            qualitylogo=(CircleImageView) itemView.findViewById(R.id.quality_logo);
        }
    }

    /**
     * Both methods receive the position of the tapped row. Guanzu is called for the follow label
     * and GoHomePage for the avatar.
     */
    public interface onCallBack{
        void Guanzu(int position);
        void GoHomePage(int position);
    }
}
