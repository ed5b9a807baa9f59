/*
 * Shows invoice rows: each DashboardModelclassInvoice fills the type, date, number and amount
 * TextViews of a dashboardinvoice_adapter row. Rows have no click handling, and the item count
 * follows the list passed in, which is kept by reference.
 */
package com.ixlevia.orientageapp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevia.orientageapp.modal.DashboardModelclassInvoice;

import java.util.List;

public class DashboardAdapterInvoice extends RecyclerView.Adapter<DashboardAdapterInvoice.ViewHolder> {
    private Context context;
    private List<DashboardModelclassInvoice> list;

    public DashboardAdapterInvoice (Context context, List<DashboardModelclassInvoice> list)
    {
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against the parent without attaching, leaving that to the RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.dashboardinvoice_adapter,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The row at position i is taken from the list as it is now, so the list must not shrink
        // between notify calls.
        final DashboardModelclassInvoice object = list.get(i);
        viewHolder.type.setText(object.getType());
        viewHolder.invoicedate.setText(object.getInvoiceDate());
        viewHolder.invoiceno.setText(object.getInvoiceNo());
        viewHolder.invoiceamount.setText(object.getInvoiceamt());
    }

    @Override
    public int getItemCount() {
        // Row count equals the list size, so an empty list shows no rows.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView type,invoicedate,invoiceno,invoiceamount;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in dashboardinvoice_adapter; findViewById returns null
            // otherwise, and setText in the bind step would then throw.
            type=itemView.findViewById(R.id.invoice_type);
            invoicedate=itemView.findViewById(R.id.invoice_date);
            invoiceno=itemView.findViewById(R.id.invoice_no);
            invoiceamount=itemView.findViewById(R.id.invoice_amt);
        }
    }
}
