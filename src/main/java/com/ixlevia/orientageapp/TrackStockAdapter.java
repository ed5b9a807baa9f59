/*
 * Shows a list of TrackStockModalClass records in a RecyclerView. onCreateViewHolder inflates one
 * row layout, and the ViewHolder looks up its five TextViews once per row view. onBindViewHolder
 * then copies the record at a position into those views. getItemCount reads the size of the same
 * list, so the rows shown always follow that list.
 */
package com.ixlevia.orientageapp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevia.orientageapp.modal.TrackStockModalClass;

import java.util.List;

public class TrackStockAdapter extends RecyclerView.Adapter<TrackStockAdapter.ViewHolder> {
    private Context context;
    /**
     * The constructor stores the caller's list reference as given, so later additions or removals
     * in that list change what getItemCount and onBindViewHolder see.
     */
    private List<TrackStockModalClass> list;

    public TrackStockAdapter(Context context, List<TrackStockModalClass> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout parameters are resolved, and attachToRoot is
        // false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.track_stk_list_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        final TrackStockModalClass trackStockModalClass = list.get(position);
        // Each value is joined to its unit with one space, so a value of "12" and a unit of "kg"
        // show as "12 kg"; a null part shows as the text null.
        String uomValue = trackStockModalClass.getUom_val()+" "+trackStockModalClass.getUom_unit();
        String uomdValue = trackStockModalClass.getUomd_val()+" "+trackStockModalClass.getUomd_unit();
        holder.productName.setText(trackStockModalClass.getProductName());
        holder.productCode.setText(trackStockModalClass.getProductCode());
        holder.packSize.setText(trackStockModalClass.getPackSize());
        holder.uom.setText(uomValue);
        holder.uomd.setText(uomdValue);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView productName, productCode, packSize, uom,uomd;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The product name goes into the view whose id is packName.
            productName=itemView.findViewById(R.id.packName);
            productCode=itemView.findViewById(R.id.productCode);
            packSize=itemView.findViewById(R.id.packSize);
            uom=itemView.findViewById(R.id.uom);
            uomd=itemView.findViewById(R.id.uomd);
        }
    }
}
