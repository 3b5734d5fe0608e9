/*
 * Lists the case entries on a supplier's personal page: image, name, short introduction, optional
 * city and type, and price. Rows come from the list passed in. setAnlisBeans extends that list
 * page by page and then refreshes every row, and getAnlisBeans returns the same list.
 */
package com.valrador.adapter.supplier;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.bean.supplier.SupplierPersonalBean;
import com.valrador.tools.ToolsUtil;

import java.util.List;

public class SupplierPersonalCaseAdapter extends RecyclerView.Adapter<SupplierPersonalCaseAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<SupplierPersonalBean.AnlisBean> anlisBeans;

    public SupplierPersonalCaseAdapter(Context context, List<SupplierPersonalBean.AnlisBean> anlisBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.anlisBeans = anlisBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.supplier_personal_homepage_case_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Glide.with(context).load(anlisBeans.get(position).getPthAnliImg()).apply(ToolsUtil.setRequestOptions()).into(holder.personalcaseImage);
        // Appending "" means a null name or introduction reaches setText as the text "null" rather
        // than as a null value.
        holder.personalcaseName.setText(anlisBeans.get(position).getPthAnliName() + "");
        holder.personalcaseJianjie.setText(anlisBeans.get(position).getPthAnliJianJie() + "");
        // City and type are hidden with GONE, not INVISIBLE, so an empty field takes no space.
        // Both branches set the visibility because a recycled holder keeps whatever the last row
        // set.
        if (anlisBeans.get(position).getPthAnliaddress() != null && !anlisBeans.get(position).getPthAnliaddress().equals("")) {
            holder.personalcaseCity.setVisibility(View.VISIBLE);
            holder.personalcaseCity.setText(anlisBeans.get(position).getPthAnliaddress());
        } else {
            holder.personalcaseCity.setVisibility(View.GONE);
        }


        // Follows the same rule as the city: a null or "" value hides the type label.
        if (anlisBeans.get(position).getPthType() != null && !anlisBeans.get(position).getPthType().equals("")) {
            holder.personalcaseType.setVisibility(View.VISIBLE);
            holder.personalcaseType.setText(anlisBeans.get(position).getPthType());
        } else {
            holder.personalcaseType.setVisibility(View.GONE);
        }
        // A null price shows the fixed "￥0.0". Any other value is shown exactly as stored, with no
        // symbol added, so "200" appears as 200.
        holder.personalcasePrice.setText(anlisBeans.get(position).getPthMonery() == null ? "￥0.0" : anlisBeans.get(position).getPthMonery());
    }

    public void setAnlisBeans(List<SupplierPersonalBean.AnlisBean> anlisBeans) {
        // Appends to the existing list, so a second page of 10 entries after a first page of 10
        // gives 20 rows.
        this.anlisBeans.addAll(anlisBeans);
        notifyDataSetChanged();
    }

    public List<SupplierPersonalBean.AnlisBean> getAnlisBeans() {
        return anlisBeans;
    }

    @Override
    public int getItemCount() {
        return anlisBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView personalcaseName, personalcaseJianjie, personalcaseCity, personalcaseType, personalcasePrice;
        private ImageView personalcaseImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            personalcaseName = (TextView) itemView.findViewById(R.id.personal_caseName);
            personalcaseJianjie = (TextView) itemView.findViewById(R.id.personal_caseJianjie);
            personalcaseCity = (TextView) itemView.findViewById(R.id.personal_caseCity);
            personalcaseType = (TextView) itemView.findViewById(R.id.personal_caseType);
            personalcasePrice = (TextView) itemView.findViewById(R.id.personal_casePrice);
            personalcaseImage = (ImageView) itemView.findViewById(R.id.personal_caseImage);

        }
    }
}
