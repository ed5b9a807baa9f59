/*
 * Shows the status history of one shipment. The ID comes either from the "Shipmentid" extra at
 * start or from PickJobNoActivity, which opens when the job number field is tapped. Either way
 * loadJobStatus sends a JOBLINK request for that ID. On an "S" response it fills
 * jobStatusModelClasses from "results", sorts it newest first and attaches the adapter. An "N"
 * response shows the no-data image, and parse failures raise a generic alert.
 */
package com.ixlevia.orientageapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevia.orientageapp.Volley.App_url;
import com.ixlevia.orientageapp.Volley.Webservice;
import com.ixlevia.orientageapp.modal.JobStatusModelClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobStatusActivity extends AppCompatActivity {
    ImageView back,noDataImg;
    Toolbar toolbar;
    TextView title;
    String  weburl, passUrlStr, titlevalues, jobNoStr;
    EditText jobNoET;
    ProgressDialog mProgress;
    RecyclerView jobStatusRV;
    private SharedPreferences preferences;
    private JobStatusAdapter jobStatusAdapter;
    ArrayList<JobStatusModelClass> jobStatusModelClasses;
    App_url app_url = new App_url();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_status);

        // Provides the userID sent as CODE and the userName handed to the picker.
        preferences = getSharedPreferences("pref_details", MODE_PRIVATE);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        title = findViewById(R.id.toolbartitle);
        back = findViewById(R.id.paymentback);
        noDataImg = findViewById(R.id.noDataImg);
        jobNoET = findViewById(R.id.jobNoET);
        jobStatusRV = findViewById(R.id.paymentSelectListRV);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        weburl = getIntent().getStringExtra("weburl");

        title.setText("Job Status");

        // The no-data image stays visible until an "S" response hides it.
        noDataImg.setVisibility(View.VISIBLE);

        // loadJobStatus's callback uses jobStatusModelClasses and jobStatusAdapter, which are
        // created only below. This relies on the callback not running before onCreate returns.
        if (getIntent().hasExtra("Shipmentid")) {
            String value = getIntent().getStringExtra("Shipmentid");
            jobNoET.setText(value);
            loadJobStatus(value);
        }
        jobStatusRV.setHasFixedSize(true);
        jobStatusRV.setLayoutManager(new LinearLayoutManager(JobStatusActivity.this));

        jobStatusModelClasses = new ArrayList<>();
        jobStatusAdapter = new JobStatusAdapter(JobStatusActivity.this, jobStatusModelClasses);

        jobNoET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JobStatusActivity.this, PickJobNoActivity.class);
                intent.putExtra("userName", preferences.getString("userName", ""));
                // Request code 1 is matched in onActivityResult; the picker receives the stored
                // userName, or an empty string if none is stored.
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * The parameter is the shipment ID sent as shipId; inside the callback, the result parameter
     * is the response body and hides this one.
     */
    private void loadJobStatus(String result) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("cmd", "JOBLINK")
                .appendQueryParameter("CODE", preferences.getString("userID", ""))
                .appendQueryParameter("login", "S")
                .appendQueryParameter("shipId", result);
        String url = builder.build().toString().replace("?", "");

        Webservice webservice = new Webservice(JobStatusActivity.this);
        webservice.calltoapi(app_url.apiURL() + url, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject head = jsonObject.getJSONObject("header");
                    String resp_code = head.getString("resp_status");
                    if (resp_code.equalsIgnoreCase("S")) {
                        // Cleared first so loading another job number replaces the previous rows.
                        jobStatusModelClasses.clear();
                        noDataImg.setVisibility(View.GONE);
                        jobStatusRV.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = jsonObject.getJSONArray("results");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JobStatusModelClass modal = new JobStatusModelClass();
                            JSONObject object = jsonArray.getJSONObject(i);
                            modal.setJobkey(object.getString("jobkey"));
                            modal.setModulename(object.getString("moduleName"));
                            modal.setStartTime(object.getString("UpdatedDate"));
                            // Records each entry's position in the server array before the sort
                            // reorders the list.
                            modal.setJoblist(i);
                            jobStatusModelClasses.add(modal);
                        }


                            // Sorts ascending by the date at the start of UpdatedDate, read
                            // day-month-year; parse(String) ignores any text after the date, so
                            // two times on the same day compare equal. If either value fails to
                            // parse, the raw strings are compared instead, which orders by the day
                            // digits first. The sort is stable, so entries with the same date keep
                            // their array order.
                            Collections.sort(jobStatusModelClasses, new Comparator<JobStatusModelClass>() {
                                @Override
                                public int compare(JobStatusModelClass o1, JobStatusModelClass o2) {
                                    SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy");
                                    try {
                                        return f.parse(o1.getStartTime()).compareTo(f.parse(o2.getStartTime()));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    return o1.getStartTime().compareTo(o2.getStartTime());
                                }
                            });
                        // Reversing the ascending order puts the latest date first; entries
                        // sharing a date end up in reverse array order.
                        Collections.reverse(jobStatusModelClasses);
                        jobStatusRV.setAdapter(jobStatusAdapter);
                    } else if (resp_code.equalsIgnoreCase("N")) {
                        noDataImg.setVisibility(View.VISIBLE);
                        jobStatusRV.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    App_url.internetalert(getApplicationContext(), "Sorry.please try again after some time!");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled; a cancelled pick leaves the field and the
        // list as they were.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                jobNoET.setText(result);
                // The field shows the whole result, but only the text before the first space is
                // sent: a result of "J42 Import" loads shipment "J42".
                loadJobStatus(data.getStringExtra("result").split(" ")[0]);
            }
        }
    }
}
