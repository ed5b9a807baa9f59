/*
 * Binds InventoryModalClass rows into inventory_list_layout items for a RecyclerView. The list is
 * held by reference, so changes the owning screen makes to it appear on the next bind or adapter
 * attach. Each bind parses the numeric string fields and writes two formatted quantities next to
 * the raw text fields.
 */
package com.ixlevia.orientageapp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevia.orientageapp.modal.InventoryModalClass;

import java.util.List;

public class InventoryAdapter extends RecyclerView.Adapter<InventoryAdapter.ViewHolder> {
    private Context context;
    private List<InventoryModalClass> list;

    public InventoryAdapter(Context context, List<InventoryModalClass> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.inventory_list_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Dimension, sumQty and total quantity must be parseable numbers, or Double.parseDouble
        // throws NumberFormatException while the row binds; only the picked value treats an empty
        // string as zero.
        final InventoryModalClass imc = list.get(i);
        Double dimension = Double.parseDouble(imc.getDimension());
        Double sumQty = Double.parseDouble(imc.getSumQty());
        String picked = imc.getPickedUOM();
        Double totalQty = Double.parseDouble(imc.getTotal_qty());
        Double pickedUOM;
        if(picked.isEmpty())
        {
            pickedUOM = 0.0;
        }
        else {
         pickedUOM= Double.parseDouble(picked);
        }
        // Example: dimension "0.5", sumQty "10" and picked "" give 0.5*10-0 = 5.0, shown as
        // "5.00"; with picked "1.5" the same row shows "3.50".
        Double total = (dimension * sumQty) - pickedUOM;
        holder.productName.setText(imc.getPackage_name());
        holder.productCode.setText(imc.getProduct_code());
        holder.packSize.setText(imc.getPackage_size());
        holder.spu_count.setText(imc.getSpu_count());
        holder.uom.setText(imc.getUOM());
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        holder.total_qty.setText(String.format("%.2f", totalQty));
        holder.uomd.setText(imc.getUOMD());
        holder.total_val.setText(imc.getTotal_val());
        holder.total_m3.setText(String.format("%.2f", total));
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the nine TextViews of one row so that binding does not repeat findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView productName, productCode, packSize, spu_count, uom, total_qty, uomd, total_m3, total_val;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.productName);
            productCode = itemView.findViewById(R.id.productCode);
            packSize = itemView.findViewById(R.id.packSize);
            spu_count = itemView.findViewById(R.id.spu_count);
            uom = itemView.findViewById(R.id.uom);
            total_qty = itemView.findViewById(R.id.total_qty);
            uomd = itemView.findViewById(R.id.uomd);
            total_m3 = itemView.findViewById(R.id.total_m3);
            total_val = itemView.findViewById(R.id.total_val);
        }
    }
}
