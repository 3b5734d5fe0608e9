/*
 * Pages a shared demand-type list in the same way as HomeMeetTypeAdapter. Each instance shows page
 * mIndex of mPargerSize items, starting at list index mIndex*mPargerSize, and reuses views through
 * the holder tag. A tap opens HomeTypeActivityListActivity and passes both the type's name and its
 * cid.
 */
package com.valrador.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.bean.home.HomeDemandTypeBean;
import com.valrador.home.view.Actualize.HomeTypeActivityListActivity;
import com.valrador.tools.ToolsUtil;

import java.util.List;

public class HomeRecruitTypeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<HomeDemandTypeBean> homeTypeBeans =null;
    private int mIndex;//下标
    private int mPargerSize;//每页显示的内容的个数

    public HomeRecruitTypeAdapter(Context context, List<HomeDemandTypeBean> homeTypeBeans, int mIndex, int mPargerSize) {
        this.context=context;
        this.homeTypeBeans=homeTypeBeans;
        this.mIndex=mIndex;
        this.mPargerSize=mPargerSize;
    }

    @Override
    public int getCount() {
        // For example, with 13 items and a page size of 8, page 1 gets 13>16 false, which gives
        // 13-8=5 items.
        return homeTypeBeans.size() > (mIndex + 1) * mPargerSize ? mPargerSize : homeTypeBeans.size() - mIndex * mPargerSize;
    }

    @Override
    public HomeDemandTypeBean getItem(int index) {
        return homeTypeBeans.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HomeRecruitTypeAdapter.MyViewHolder holder;
        if(convertView == null){
            holder=new HomeRecruitTypeAdapter.MyViewHolder();
            // Uses the same item layout as HomeMeetTypeAdapter.
            convertView = View.inflate(context, R.layout.home_meet_type_item, null);
            holder.hometypeName=(TextView) convertView.findViewById(R.id.home_typeName);
            holder.hometypeicon=(ImageView) convertView.findViewById(R.id.home_typeicon);
            convertView.setTag(holder);
        } else {
            holder = (HomeRecruitTypeAdapter.MyViewHolder) convertView.getTag();
        }

        // On page 1 with page size 8, position 2 reads list index 10.
        holder.hometypeName.setText(homeTypeBeans.get(mIndex * mPargerSize + position).getPthName());
        Glide.with(context).load(homeTypeBeans.get(mIndex * mPargerSize + position).getPthImage()).apply(ToolsUtil.setRequestOptions()).into(holder.hometypeicon);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent();
                intent.setClass(context, HomeTypeActivityListActivity.class);
                // The name goes under "pthClassName" and the cid under "pthClass", so the
                // receiving activity gets both.
                intent.putExtra("pthClassName",homeTypeBeans.get(mIndex * mPargerSize + position).getPthName());
                intent.putExtra("pthClass",homeTypeBeans.get(mIndex * mPargerSize + position).getPthCid());
                context.startActivity(intent);
            }
        });

        return convertView;
    }


    public void setHomeTypeBeans(List<HomeDemandTypeBean> homeTypeBeans){
        // Appends to the shared constructor list and notifies, after which getCount recomputes
        // this page's size.
        this.homeTypeBeans.addAll(homeTypeBeans);
        this.notifyDataSetChanged();
    }



    public class MyViewHolder {
        private TextView hometypeName;
        private ImageView hometypeicon;
    }
}
