/*
 * Adapter for a second shipment list that uses the same row layout and ids as
 * DashboardAdapterInbond. Each DashboardModelclassOutbond row shows shipment id, customer order
 * number and job type. Tapping the row's image opens JobStatusActivity for that shipment.
 */
package com.ixlevia.orientageapp;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevia.orientageapp.modal.DashboardModelclassOutbond;

import java.util.List;

public class DashboardAdapterOutbond extends RecyclerView.Adapter<DashboardAdapterOutbond.ViewHolder> {
    private Context context;
    private List<DashboardModelclassOutbond> list;

    public DashboardAdapterOutbond (Context context, List<DashboardModelclassOutbond> list)
    {
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Shares the dashboardnew_adapter layout, so the ids looked up in the holder are the same
        // ones the other shipment adapter uses, including inboundImgview as the tap target.
        View view = LayoutInflater.from(context).inflate(R.layout.dashboardnew_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
     public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {

        final DashboardModelclassOutbond object=list.get(i);
        viewHolder.jobno.setText(object.getShipmentId());
        viewHolder.refno.setText(object.getCustomerOrderNo());
        viewHolder.jobtype.setText(object.getJobTypeName());
        // Kept on the holder because the listener runs later; reading it from the holder gives the
        // id of the row bound most recently.
        viewHolder.shipid=object.getShipmentId();
        // Rebinding replaces the listener, so each tap uses the holder's current row.
        viewHolder.iv1.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view) {
                Intent in1 = new Intent(context, JobStatusActivity.class);
                // Same "Shipmentid" extra key as the other shipment adapter's tap handler.
                in1.putExtra("Shipmentid",viewHolder.shipid);
                context.startActivity(in1);
            }
        });
}

    @Override
    public int getItemCount() {
        // Row count equals the list size, so an empty list shows no rows.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView jobno,refno,jobtype;
        String shipid="";

        ImageView iv1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            jobno=itemView.findViewById(R.id.jobnodash);
            refno=itemView.findViewById(R.id.refnodash);
            jobtype=itemView.findViewById(R.id.jobtypedash);
            iv1=itemView.findViewById(R.id.inboundImgview);
        }
    }
}
