/*
 * Shows a fixed set of five supplier categories, each with a name and an icon packaged in the app,
 * and opens SupplierListActivity for the tapped category. The constructor fills the list through
 * initData before any binding happens, so getItemCount is five from the start and the list never
 * changes afterwards. onBindViewHolder gives Glide an android.resource URI for the icon and
 * attaches the click handler to each row.
 */
package com.valrador.adapter.home;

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

public class HomeActivityTypeAdapter extends RecyclerView.Adapter<HomeActivityTypeAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts null and is created in the constructor. After that initData only adds to it and
     * nothing replaces it.
     */
    private List<HomeTypeBean> homeTypeBeans =null;

    public HomeActivityTypeAdapter(Context context){
        this.context=context;
        inflater=LayoutInflater.from(context);
        homeTypeBeans=new ArrayList<>();
        // initData must run after context and the list are set, because it reads the package name
        // from context and adds to the list.
        initData();
    }

    @Override
    public HomeActivityTypeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent applies its layout params, and false leaves attaching the view to
        // RecyclerView.
        final View view=inflater.inflate(R.layout.home_activity_type_item,parent,false);
        HomeActivityTypeAdapter.MyViewHolder viewHolder=new HomeActivityTypeAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeActivityTypeAdapter.MyViewHolder holder,final int position) {
        holder.hometypeName.setText(homeTypeBeans.get(position).getTypeName());
        // The icon value is an android.resource URI string, so Glide loads the packaged mipmap
        // through the same call it would use for a remote image.
        Glide.with(context).load(homeTypeBeans.get(position).getTypeiconUrl()).into(holder.hometypeicon);
        holder.home_typeiconLay.setOnClickListener(new View.OnClickListener() {//每个图标的点击open
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(context, SupplierListActivity.class);
                // The receiving activity gets the category name under "pthComType", not the
                // numeric id given to HomeTypeBean.
                intent.putExtra("pthComType", homeTypeBeans.get(position).getTypeName());
                context.startActivity(intent);
            }
        });
    }
    private void initData(){
        homeTypeBeans.add(new HomeTypeBean(1,"公关活动类", Uri.parse("android.resource://"+context.getApplicationContext().getPackageName()+"/"+R.mipmap.home_type_1).toString()));
        homeTypeBeans.add(new HomeTypeBean(2,"品牌设计类", Uri.parse("android.resource://"+context.getApplicationContext().getPackageName()+"/"+R.mipmap.home_type_2).toString()));
        homeTypeBeans.add(new HomeTypeBean(3,"展会搭建类", Uri.parse("android.resource://"+context.getApplicationContext().getPackageName()+"/"+R.mipmap.home_type_3).toString()));
        homeTypeBeans.add(new HomeTypeBean(4,"演绎经纪类", Uri.parse("android.resource://"+context.getApplicationContext().getPackageName()+"/"+R.mipmap.home_type_4).toString()));
        homeTypeBeans.add(new HomeTypeBean(5,"媒体代理类", Uri.parse("android.resource://"+context.getApplicationContext().getPackageName()+"/"+R.mipmap.home_type_5).toString()));
    }
    @Override
    public int getItemCount() {
        return homeTypeBeans.size();
    }

    /**
     * Looks up the three child views once per inflated item, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView hometypeName;
        private ImageView hometypeicon;
        private LinearLayout home_typeiconLay;
        public MyViewHolder(View itemView) {
            super(itemView);
            home_typeiconLay=(LinearLayout) itemView.findViewById(R.id.home_typeiconLay);
            hometypeName=(TextView) itemView.findViewById(R.id.home_typeName);
            hometypeicon=(ImageView) itemView.findViewById(R.id.home_typeicon);
        }
    }
}
