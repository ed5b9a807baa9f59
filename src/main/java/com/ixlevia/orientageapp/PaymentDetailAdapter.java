/*
 * Binds a list of payments to a RecyclerView, one payment_list_layout row per entry showing
 * invoice date, amount, type and payment number. It keeps the caller's list reference, so the
 * count and the rows reflect that list's state each time binding happens.
 */
package com.ixlevia.orientageapp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevia.orientageapp.modal.PaymentListModalClass;

import java.util.List;

public class PaymentDetailAdapter extends RecyclerView.Adapter<PaymentDetailAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list, not copied; it is read on every bind and count.
     */
    private List<PaymentListModalClass> list;

    public PaymentDetailAdapter(Context context,  List<PaymentListModalClass> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.payment_list_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The position indexes the shared list directly, from 0 to getItemCount() - 1.
        final PaymentListModalClass payment = list.get(i);
        viewHolder.invoiceDate.setText(payment.getInvoiceDate());
        viewHolder.paymentAmount.setText(payment.getPaymentAmount());
        viewHolder.paymentType.setText(payment.getPaymentType());
        viewHolder.paymentNo.setText(payment.getPaymentNo());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The amount goes into the view with id startTime and the type into modulename, so a change to
     * the layout must keep these ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView invoiceDate;
        public TextView paymentAmount;
        public TextView paymentType;
        public TextView paymentNo;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            invoiceDate = itemView.findViewById(R.id.invoice_date);
            paymentAmount = itemView.findViewById(R.id.startTime);
            paymentType = itemView.findViewById(R.id.modulename);
            paymentNo = itemView.findViewById(R.id.payment_no);




        }
    }
}
