/*
 * Shows one supplier row's company-type labels as plain text items, taken from the array that
 * SupplierCompanyAdapter splits out of the comma-joined string.
 */
package com.valrador.adapter.supplier;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrador.R;

public class SupplierCompanyTypeAdapter extends RecyclerView.Adapter<SupplierCompanyTypeAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private String[] comTypes;

    public SupplierCompanyTypeAdapter(Context context, String[] comTypes) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.comTypes = comTypes;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.supplier_company_type_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position always stays below the capped count, so it always falls inside the array.
        holder.comanytype.setText(comTypes[position]);
    }

    @Override
    public int getItemCount() {
        // Caps the row at four tags. Six types show only the first four, and two types show both.
        // The array order decides which tags are kept.
        return comTypes.length <= 4 ? comTypes.length : 4;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView comanytype;

        public MyViewHolder(View itemView) {
            super(itemView);
            comanytype = (TextView) itemView.findViewById(R.id.comany_type);
        }
    }
}
