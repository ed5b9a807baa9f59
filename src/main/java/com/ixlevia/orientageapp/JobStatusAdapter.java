/*
 * Binds a list of job status records to RecyclerView rows. Every row is inflated from one layout
 * that holds three alternative blocks. The adapter keeps the caller's context and list.
 * onCreateViewHolder inflates a row and caches its views in a ViewHolder. onBindViewHolder picks
 * the block to show from the position and fills that block's three text views with the record's
 * job key, module name and start time. The row count is the list size.
 */
package com.ixlevia.orientageapp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlevia.orientageapp.modal.JobStatusModelClass;

import java.util.List;

public class JobStatusAdapter extends RecyclerView.Adapter<JobStatusAdapter.ViewHolder>{
    private Context context;
    private List<JobStatusModelClass> list;

    public JobStatusAdapter(Context context, List<JobStatusModelClass> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself. The parent
        // is still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_jobstatus_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JobStatusModelClass jobStatus = list.get(position);
        holder.joblist = jobStatus.getJoblist();
        // The block is chosen by position: 0 shows the job block, other even positions show the
        // third block, and odd positions show the bill block, so positions 0, 1, 2, 3, 4 give job,
        // bill, third, bill, third. Every branch sets all three visibilities because holders are
        // recycled and may still show the block of their previous position.
        if (position == 0) {
            holder.jobLayout.setVisibility(View.VISIBLE);
            holder.thirdlayout.setVisibility(View.GONE);
            holder.bilLayout.setVisibility(View.GONE);
            holder.jobkey.setText(jobStatus.getJobkey());
            holder.modulename.setText(jobStatus.getModulename());
            holder.startTime.setText(jobStatus.getStartTime());
        } else if (position % 2 == 0) {
            holder.jobLayout.setVisibility(View.GONE);
            holder.thirdlayout.setVisibility(View.VISIBLE);
            holder.bilLayout.setVisibility(View.GONE);
            holder.thirdkey.setText(jobStatus.getJobkey());
            holder.thirdopenig.setText(jobStatus.getModulename());
            holder.thirddate.setText(jobStatus.getStartTime());

        } else {
            holder.thirdlayout.setVisibility(View.GONE);
            holder.jobLayout.setVisibility(View.GONE);
            holder.bilLayout.setVisibility(View.VISIBLE);
            holder.billkey.setText(jobStatus.getJobkey());
            holder.billtest.setText(jobStatus.getModulename());
            holder.billdate.setText(jobStatus.getStartTime());
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView jobkey, modulename, startTime, billkey, billtest, billdate, thirdkey, thirdopenig, thirddate;
        public LinearLayout jobLayout, bilLayout, thirdlayout;
        public int joblist;

        /**
         * Looks up the twelve views once per inflated row, so binding only sets text and
         * visibility.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            jobkey = itemView.findViewById(R.id.job);
            modulename = itemView.findViewById(R.id.job_opening);
            startTime = itemView.findViewById(R.id.job_date);
            billkey = itemView.findViewById(R.id.BILL);
            billtest = itemView.findViewById(R.id.bill_test);
            billdate = itemView.findViewById(R.id.Bill_date);
            jobLayout = itemView.findViewById(R.id.jobLayout);
            bilLayout = itemView.findViewById(R.id.billLayout);
            thirdlayout = itemView.findViewById(R.id.THIRDlayout);
            thirdkey = itemView.findViewById(R.id.thirdjob);
            thirdopenig = itemView.findViewById(R.id.thirdopening);
            thirddate = itemView.findViewById(R.id.thirddate);

        }
    }
}
