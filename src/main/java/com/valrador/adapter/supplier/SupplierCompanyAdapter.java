/*
 * Lists supplier companies, each with a logo, name, introduction and up to four company-type tags
 * in a nested horizontal list. Each bind splits the comma-joined type string and gives the inner
 * RecyclerView a new SupplierCompanyTypeAdapter. The row list is shared with the caller.
 * setSupplierBeans appends a page to it and removeSupplierBeans empties it, and each is followed
 * by a full refresh.
 */
package com.valrador.adapter.supplier;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrador.R;
import com.valrador.bean.supplier.SupplierBean;
import com.valrador.tools.ToolsUtil;

import java.util.List;

public class SupplierCompanyAdapter extends RecyclerView.Adapter<SupplierCompanyAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<SupplierBean> supplierBeans;

    public SupplierCompanyAdapter(Context context, List<SupplierBean> supplierBeans) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.supplierBeans = supplierBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.supplier_company_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Glide.with(context).load(supplierBeans.get(position).getPthUserImg()).apply(ToolsUtil.setRequestOptions()).into(holder.companylogo);
        holder.companyname.setText(supplierBeans.get(position).getPthUserUname());
        holder.companyintroduction.setText(supplierBeans.get(position).getPthUserJianJie());

        // getPthComType must not be null. For example, "A,B," splits into ["A","B"] because Java
        // drops trailing empty strings, while "" gives a single empty tag.
        String[] comTypes = supplierBeans.get(position).getPthComType().split(",");
        // A new inner adapter on every bind keeps a recycled row from showing the previous
        // company's tags.
        SupplierCompanyTypeAdapter supplierCompanyTypeAdapter = new SupplierCompanyTypeAdapter(context, comTypes);
        holder.company_TypeRecy.setAdapter(supplierCompanyTypeAdapter);

    }

    @Override
    public int getItemCount() {
        return supplierBeans.size();
    }

    public void setSupplierBeans(List<SupplierBean> supplierBeans) {
        // Appends rather than replaces, so paging keeps the earlier rows. Call removeSupplierBeans
        // first to start over.
        this.supplierBeans.addAll(supplierBeans);
        notifyDataSetChanged();
    }

    public List<SupplierBean> getSupplierBeans() {
        return supplierBeans;
    }

    public void removeSupplierBeans() {
        supplierBeans.clear();
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView companyintroduction, companyname;
        private ImageView companylogo;
        private RecyclerView company_TypeRecy;

        public MyViewHolder(View itemView) {
            super(itemView);
            companyintroduction = (TextView) itemView.findViewById(R.id.company_introduction);
            companyname = (TextView) itemView.findViewById(R.id.company_name);
            companylogo = (ImageView) itemView.findViewById(R.id.company_logo);
            company_TypeRecy = (RecyclerView) itemView.findViewById(R.id.company_TypeRecy);
            // The layout manager is set once per holder because it survives recycling. Only the
            // inner adapter changes on each bind.
            company_TypeRecy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
