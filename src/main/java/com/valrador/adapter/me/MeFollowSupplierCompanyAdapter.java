/*
 * Lists the supplier companies a user follows. Each row shows a logo, a name, an introduction and
 * a horizontal strip of company-type tags. The tag strip is a nested RecyclerView whose adapter is
 * built from the bean's comma-separated type string. The supplier list is held by reference.
 * setSupplierBeans appends and redraws, and removeSupplierBeans clears and redraws.
 */
package com.valrador.adapter.me;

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
import com.valrador.adapter.supplier.SupplierCompanyTypeAdapter;
import com.valrador.bean.supplier.SupplierBean;

import java.util.List;

public class MeFollowSupplierCompanyAdapter extends RecyclerView.Adapter<MeFollowSupplierCompanyAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    private List<SupplierBean> supplierBeans;

    public MeFollowSupplierCompanyAdapter(Context context, List<SupplierBean> supplierBeans) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.supplierBeans = supplierBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.supplier_company_item, parent,
                false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The logo is loaded without the shared request options that the other adapters apply.
        Glide.with(context).load(supplierBeans.get(position).getPthUserImg()).into(holder.companylogo);
        holder.companyname.setText(supplierBeans.get(position).getPthUserUname());
        holder.companyintroduction.setText(supplierBeans.get(position).getPthUserJianJie());
        if (supplierBeans.get(position).getPthComType() != null) {
            // For example, a type string of "A,B" splits into ["A", "B"], giving two tags. An
            // empty string splits into a single empty element.
            String[] comTypes = supplierBeans.get(position).getPthComType().split(",");
            // A new nested adapter is built on every bind, and a row without types gets none, so
            // a recycled row never shows the previous row's types.
            SupplierCompanyTypeAdapter supplierCompanyTypeAdapter = new SupplierCompanyTypeAdapter(context, comTypes);
            holder.company_TypeRecy.setAdapter(supplierCompanyTypeAdapter);

        } else {
            holder.company_TypeRecy.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return supplierBeans.size();
    }

    /**
     * Appends the new page to the shared list and redraws all rows.
     */
    public void setSupplierBeans(List<SupplierBean> supplierBeans) {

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

        private TextView companyintroduction;
        private TextView companyname;
        private ImageView companylogo;
        private RecyclerView company_TypeRecy;

        public MyViewHolder(View itemView) {
            super(itemView);
            companyintroduction = itemView.findViewById(R.id.company_introduction);
            companyname = itemView.findViewById(R.id.company_name);
            companylogo = itemView.findViewById(R.id.company_logo);
            company_TypeRecy = itemView.findViewById(R.id.company_TypeRecy);

            // Each holder gets its own horizontal LinearLayoutManager once, when it is created.
            // MyViewHolder is an inner class, so it can use the adapter's context here.
            company_TypeRecy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                    false));
        }
    }

}
