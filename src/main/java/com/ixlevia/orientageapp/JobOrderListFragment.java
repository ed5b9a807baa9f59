/*
 * Shows the current user's jobs in a bottom sheet. onCreateView builds an empty list and its
 * adapter, then getJobOrderApi requests the NEWJOB list. On an "S" response the list is cleared,
 * refilled from the "list" array and attached to the RecyclerView; on "N" the no-data image
 * replaces the list. The back image dismisses the sheet.
 */
package com.ixlevia.orientageapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlevia.orientageapp.Volley.App_url;
import com.ixlevia.orientageapp.Volley.Webservice;
import com.ixlevia.orientageapp.modal.JobListModalClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobOrderListFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = "ActionBottomDialog";
    /**
     * Declares no methods, so implementing it carries no callbacks between the sheet and its host.
     */
    public interface ItemClickListener {
    }
    private RecyclerView jobListRV;
    private ImageView noDataImg,back;
    private SharedPreferences preferences;
    ArrayList<JobListModalClass> jobListModalClasses;
    private JobListAdapter jobListAdapter;
    App_url app_url = new App_url();

    public static JobOrderListFragment newInstance() {
        return new JobOrderListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_order, container, false);

        // Reads the same "pref_details" file as JobDropActivity to get the userID sent as CODE.
        preferences = getActivity().getSharedPreferences("pref_details", Context.MODE_PRIVATE);

        jobListRV = view.findViewById(R.id.newJobRV);
        noDataImg = view.findViewById(R.id.noDataImg);
        back = view.findViewById(R.id.back);

        jobListRV.setHasFixedSize(true);
        jobListRV.setLayoutManager(new LinearLayoutManager(getActivity()));

        jobListModalClasses = new ArrayList<>();
        // The adapter wraps jobListModalClasses itself, so filling that list later is enough for
        // the rows to show once the adapter is attached.
        jobListAdapter = new JobListAdapter(getActivity(), jobListModalClasses);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dismiss();
            }
        });
        getJobOrderApi();
        return view;
    }

    /**
     * Any status other than "S" or "N", or any parse error, leaves the sheet as created: an empty
     * list, no adapter attached and views in their layout state. Errors are only printed.
     */
    private void getJobOrderApi() {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("cmd", "NEWJOB")
                .appendQueryParameter("CODE", preferences.getString("userID", ""))
                .appendQueryParameter("login", "S");
        // Drops the leading '?' so the query appends straight onto apiURL(); this request sends
        // "login" where JobDropActivity sends "log".
        String url = builder.build().toString().replace("?", "");

        Webservice webservice = new Webservice(getActivity());
        webservice.calltoapi(app_url.apiURL() + url, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject head = jsonObject.getJSONObject("header");
                    String resp_code = head.getString("resp_status");
                    if (resp_code.equalsIgnoreCase("S")) {
                        // Clearing first means a repeated response replaces the rows instead of
                        // adding to them.
                        jobListModalClasses.clear();
                        noDataImg.setVisibility(View.GONE);
                        jobListRV.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JobListModalClass modal = new JobListModalClass();
                            JSONObject object = jsonArray.getJSONObject(i);
                            // ShipmentId becomes the row's job number; each entry needs all four
                            // keys, or the catch skips the rest and the adapter is never attached.
                            modal.setJobNo(object.getString("ShipmentId"));
                            modal.setJobType(object.getString("jobTypeName"));
                            modal.setCreateDate(object.getString("createdOn"));
                            modal.setJobStatus(object.getString("jobStatus"));
                            jobListModalClasses.add(modal);
                        }
                        // The adapter is attached only after the list is complete, so the first
                        // layout already sees every row.
                        jobListRV.setAdapter(jobListAdapter);
                    } else if (resp_code.equalsIgnoreCase("N")) {
                        noDataImg.setVisibility(View.VISIBLE);
                        jobListRV.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
