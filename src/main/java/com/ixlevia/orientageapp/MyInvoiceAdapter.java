/*
 * Binds a list of invoices to a RecyclerView, one invoice_list_layout row per entry showing date,
 * type, number and amount. It keeps the list reference it is given, so the count and the rows
 * follow whatever the owning screen has put into that list when binding happens.
 */
package com.ixlevia.orientageapp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevia.orientageapp.modal.InvoiceListModalClass;

import java.util.List;

public class MyInvoiceAdapter extends RecyclerView.Adapter<MyInvoiceAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list, not copied; getItemCount and onBindViewHolder read it directly.
     */
    private List<InvoiceListModalClass> list;

    public MyInvoiceAdapter(Context context,  List<InvoiceListModalClass> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.invoice_list_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The position runs from 0 to getItemCount() - 1 and indexes the shared list directly.
        final InvoiceListModalClass invoice = list.get(i);
        viewHolder.invoiceDate.setText(invoice.getInvoiceDate());
        viewHolder.invoiceType.setText(invoice.getInvoiceType());
        viewHolder.invoiceNo.setText(invoice.getInvoiceNo());
        viewHolder.invoiceAmt.setText(invoice.getInvoiceAmount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four text views once per row view, so each later bind only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView invoiceType;
        public TextView invoiceDate;
        public TextView invoiceNo;
        public TextView invoiceAmt;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            invoiceType = itemView.findViewById(R.id.invoice_type);
            invoiceDate = itemView.findViewById(R.id.invoice_date);
            invoiceNo = itemView.findViewById(R.id.invoice_no);
            invoiceAmt = itemView.findViewById(R.id.invoice_amt);




        }
    }
}
