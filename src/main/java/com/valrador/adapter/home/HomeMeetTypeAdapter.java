/*
 * Shows one page of a demand-type list that several instances can share. Each instance covers page
 * mIndex of mPargerSize items and maps a local position p to list index mIndex*mPargerSize+p.
 * getView reuses recycled views through the holder stored in the view's tag and loads the image
 * with Glide using ToolsUtil's request options. A tap opens HomeTypeDemandListActivity with the
 * type name.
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
import com.valrador.home.view.Actualize.HomeTypeDemandListActivity;
import com.valrador.tools.ToolsUtil;

import java.util.List;

public class HomeMeetTypeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<HomeDemandTypeBean> homeTypeBeans =null;
    private int mIndex;//下标
    private int mPargerSize;//每页显示的内容的个数

    public HomeMeetTypeAdapter(Context context, List<HomeDemandTypeBean> homeTypeBeans, int mIndex, int mPargerSize) {
        this.context=context;
        this.homeTypeBeans=homeTypeBeans;
        this.mIndex=mIndex;
        this.mPargerSize=mPargerSize;
    }

    @Override
    public int getCount() {
        // Full pages report mPargerSize and the last page reports the remainder. For example, with
        // 10 items and a page size of 8, page 0 gets 10>8, which gives 8. Page 1 gets 10>16 false,
        // which gives 10-8=2.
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
        HomeMeetTypeAdapter.MyViewHolder holder;
        if(convertView == null){
            holder=new HomeMeetTypeAdapter.MyViewHolder();
            // A view is inflated only the first time. Storing the holder as its tag lets recycled
            // views skip findViewById.
            convertView = View.inflate(context, R.layout.home_meet_type_item, null);
            holder.hometypeName=(TextView) convertView.findViewById(R.id.home_typeName);
            holder.hometypeicon=(ImageView) convertView.findViewById(R.id.home_typeicon);
            convertView.setTag(holder);
        } else {
            holder = (HomeMeetTypeAdapter.MyViewHolder) convertView.getTag();
        }

        // The page offset is added, so position 0 on page 1 with page size 8 reads list index 8.
        holder.hometypeName.setText(homeTypeBeans.get(mIndex * mPargerSize + position).getPthName());
        Glide.with(context).load(homeTypeBeans.get(mIndex * mPargerSize + position).getPthImage()).apply(ToolsUtil.setRequestOptions()).into(holder.hometypeicon);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(context, HomeTypeDemandListActivity.class);
                // The tapped type's name travels under "pthTypeLx".
                intent.putExtra("pthTypeLx",homeTypeBeans.get(mIndex * mPargerSize + position).getPthName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public void setHomeTypeBeans(List<HomeDemandTypeBean> homeTypeBeans){
        // Appends to the list passed to the constructor, which other page adapters may share.
        // getCount is recomputed from the new size after the notify.
        this.homeTypeBeans.addAll(homeTypeBeans);
        this.notifyDataSetChanged();
    }
    public class MyViewHolder {
        private TextView hometypeName;
        private ImageView hometypeicon;
    }
}
