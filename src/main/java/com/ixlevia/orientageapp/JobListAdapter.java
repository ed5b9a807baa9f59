/*
 * Shows job rows in a RecyclerView: each JobListModalClass is bound to one inflated
 * job_list_layout row, and its status text is coloured by value. The adapter keeps a reference to
 * the list it was given, so entries the owner adds to that list appear on the next bind, and
 * getItemCount follows its size.
 */
package com.ixlevia.orientageapp;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevia.orientageapp.modal.JobListModalClass;

import java.util.List;

public class JobListAdapter extends RecyclerView.Adapter<JobListAdapter.ViewHolder> {
    private Context context;
    private List<JobListModalClass> list;

    public JobListAdapter(Context context, List<JobListModalClass> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.job_list_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        JobListModalClass item = list.get(position);
        holder.jobNo.setText(item.getJobNo());
        holder.jobType.setText(item.getJobType());
        holder.createDate.setText(item.getCreateDate());
        // getJobStatus() must not be null here. Matching is exact and case-sensitive: "COMPLETE"
        // and "PENDING" get fixed colours. Any other value gets the row text's colour, so a reused
        // holder does not keep its previous row's.
        String value = item.getJobStatus().toString();
        if("COMPLETE".equals(value)){
            holder.jobStatus.setTextColor(Color.parseColor("#0D370D"));
        }else if("PENDING".equals(value)){
            holder.jobStatus.setTextColor(Color.parseColor("#FF3B30"));
        }else{
            holder.jobStatus.setTextColor(ContextCompat.getColor(context, R.color.rowText));
        }
        holder.jobStatus.setText(item.getJobStatus());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four TextViews once per row view, so onBindViewHolder only sets text and colour
     * when a row is reused.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView jobNo,jobType,createDate,jobStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            jobNo = itemView.findViewById(R.id.job_no);
            jobType = itemView.findViewById(R.id.job_type);
            createDate = itemView.findViewById(R.id.createDate);
            jobStatus = itemView.findViewById(R.id.job_status);
        }
    }
}
