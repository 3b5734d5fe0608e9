/*
 * Shows five fixed supplier categories, built in code, as RecyclerView cells. The constructor
 * fills the list through initData before any bind. Each bind sets the name and loads the icon
 * through Glide from an android.resource URI. A click on a cell opens SupplierListActivity for
 * that category. No method changes the list afterwards.
 */
package com.valrador.adapter.supplier;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.bean.home.HomeTypeBean;
import com.valrador.supplier.view.Actualize.SupplierListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：供应商页的五个供应商类别，点击进入该类别的供应商列表。与首页活动承接的类别网格相同
 */
public class SupplierTypeAdapter extends RecyclerView.Adapter<SupplierTypeAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<HomeTypeBean> homeTypeBeans;

    public SupplierTypeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        homeTypeBeans = new ArrayList<>();
        // Must run after context is set, since initData reads the package name from it.
        initData();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_activity_type_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.hometypeName.setText(homeTypeBeans.get(position).getTypeName());
        Glide.with(context).load(homeTypeBeans.get(position).getTypeiconUrl()).into(holder.hometypeicon);
        // The listener captures the bound position; since the list never changes, that index stays
        // right for the cell.
        holder.home_typeiconLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, SupplierListActivity.class);
                // SupplierListActivity takes the category's display name under "pthComType".
                intent.putExtra("pthComType", homeTypeBeans.get(position).getTypeName());
                context.startActivity(intent);
            }
        });
    }

    private void initData() {
        String res = "android.resource://" + context.getApplicationContext().getPackageName() + "/";
        // The first argument numbers the categories 1 to 5; only the name and icon URI are read in
        // this adapter.
        homeTypeBeans.add(new HomeTypeBean(1, "公关活动类", Uri.parse(res + R.mipmap.home_type_1).toString()));
        homeTypeBeans.add(new HomeTypeBean(2, "品牌设计类", Uri.parse(res + R.mipmap.home_type_2).toString()));
        homeTypeBeans.add(new HomeTypeBean(3, "展会搭建类", Uri.parse(res + R.mipmap.home_type_3).toString()));
        homeTypeBeans.add(new HomeTypeBean(4, "演绎经纪类", Uri.parse(res + R.mipmap.home_type_4).toString()));
        homeTypeBeans.add(new HomeTypeBean(5, "媒体代理类", Uri.parse(res + R.mipmap.home_type_5).toString()));
    }

    @Override
    public int getItemCount() {
        // Always 5, as initData adds five entries once and nothing else touches the list.
        return homeTypeBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView hometypeName;
        private ImageView hometypeicon;
        private LinearLayout home_typeiconLay;

        public MyViewHolder(View itemView) {
            super(itemView);
            home_typeiconLay = (LinearLayout) itemView.findViewById(R.id.home_typeiconLay);
            hometypeName = (TextView) itemView.findViewById(R.id.home_typeName);
            hometypeicon = (ImageView) itemView.findViewById(R.id.home_typeicon);
        }
    }
}
