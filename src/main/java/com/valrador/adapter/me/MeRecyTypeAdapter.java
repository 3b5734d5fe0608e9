/*
 * Lists a fixed array of type names as radio buttons. Each time a button becomes checked, its name
 * is added to one comma-separated string, which getPthCeOpetye returns.
 */
package com.valrador.adapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.valrador.R;

public class MeRecyTypeAdapter extends RecyclerView.Adapter<MeRecyTypeAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private String[] renzhengTypes;
    /**
     * Starts empty, and each check puts "name," in front, so checking "A" and then "B" gives
     * "B,A,". Unchecking removes nothing.
     */
    private String pthCeOpetye = "";

    public MeRecyTypeAdapter(Context context, String[] renzhengTypes) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.renzhengTypes = renzhengTypes;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.me_renzheng_type_item,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {
        holder.RenzhengRadio.setText(renzhengTypes[position]);
        // The listener reads isChecked itself, so only a change to checked adds text; a change to
        // unchecked leaves the string as it is.
        holder.RenzhengRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(holder.RenzhengRadio.isChecked()){
                    MeRecyTypeAdapter.this.pthCeOpetye = holder.RenzhengRadio.getText().toString()+","+MeRecyTypeAdapter.this.pthCeOpetye;
                }
            }
        });
    }
    public String getPthCeOpetye() {
        return pthCeOpetye;
    }

    @Override
    public int getItemCount() {

        // One row per array entry, in array order.
        return renzhengTypes.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RadioButton RenzhengRadio;

        public MyViewHolder(View itemView) {
            super(itemView);
            RenzhengRadio = (RadioButton) itemView.findViewById(R.id.RenzhengRadio);
        }
    }
}
