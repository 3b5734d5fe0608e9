/*
 * Shows recommended suppliers with an avatar, a name and a follow label, and passes taps back
 * through a callback. Tapping the follow label calls Guanzu and tapping the avatar calls
 * GoHomePage, each with the row position. With no callback set, taps are ignored. Unlike the other
 * supplier lists, setSuplierTuijianBeans swaps in a new list rather than appending.
 */
package com.valrador.adapter.supplier;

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

public class SupplierQualitysupplierAdapter extends RecyclerView.Adapter<SupplierQualitysupplierAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<SupplierTuijianBean> suplierTuijianBeans = new ArrayList<>();

    public SupplierQualitysupplierAdapter(Context context, List<SupplierTuijianBean> suplierTuijianBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.suplierTuijianBeans = suplierTuijianBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.supplier_qualitysupplier_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Glide.with(context).load(suplierTuijianBeans.get(position).getPthUserImg()).apply(ToolsUtil.setRequestOptions()).into(holder.qualitylogo);
        holder.qualityname.setText(suplierTuijianBeans.get(position).getPthUserUname());
        // The label follows isGuanZhu on every bind. Once the owner changes that flag and
        // notifies, the label switches between the followed text and the follow text.
        if (suplierTuijianBeans.get(position).isGuanZhu()) {
            holder.qualityguanzu.setText("已关注");
        } else {
            holder.qualityguanzu.setText("+关注");
        }
        // Each bind installs a fresh listener holding this bind's position, so a recycled row
        // never reports the row it showed before.
        holder.qualityguanzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack != null) {
                    onCallBack.Guanzu(position);
                }
            }
        });
        holder.qualitylogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack != null) {
                    onCallBack.GoHomePage(position);
                }
            }
        });

    }


    /**
     * Stays null until setOnCallBack is called, and both listeners check it before calling.
     */
    private SupplierQualitysupplierAdapter.onCallBack onCallBack;

    public void setOnCallBack(SupplierQualitysupplierAdapter.onCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public interface onCallBack {
        void Guanzu(int position);

        void GoHomePage(int position);
    }

    public void setSuplierTuijianBeans(List<SupplierTuijianBean> suplierTuijianBeans) {
        // Replaces the reference instead of appending, so the previous rows disappear and later
        // getSuplierTuijianBeans calls return the new list.
        this.suplierTuijianBeans = suplierTuijianBeans;
        notifyDataSetChanged();
    }

    public List<SupplierTuijianBean> getSuplierTuijianBeans() {
        return suplierTuijianBeans;
    }

    @Override
    public int getItemCount() {
        return suplierTuijianBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView qualityguanzu, qualityname;
        private CircleImageView qualitylogo;

        public MyViewHolder(View itemView) {
            super(itemView);
            qualityguanzu = (TextView) itemView.findViewById(R.id.quality_guanzu);
            qualityname = (TextView) itemView.findViewById(R.id.quality_name);
            qualitylogo = (CircleImageView) itemView.findViewById(R.id.quality_logo);
        }
    }
}
