/*
 * Lets the signed-in user pick one of their job numbers and hands it back to the calling activity.
 * onCreate checks connectivity once and, when online, builds a JOB_STATUS query from the stored
 * userID and passes it to fetchJobNoFn. The Webservice callback parses the reply, fills the static
 * list with one JobNoBean per element of the "test" array, and attaches a CategoryAdapter over
 * that same list. Tapping a row stores its text under the "result" extra with RESULT_OK and
 * finishes, so only a caller that started this screen for a result receives the pick.
 */
package com.ixlevia.orientageapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevia.orientageapp.Volley.App_url;
import com.ixlevia.orientageapp.Volley.Webservice;
import com.ixlevia.orientageapp.util.ConnectionDetector;
import com.ixlevia.orientageapp.util.JobNoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PickJobNoActivity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView jobNoRV;
    ProgressDialog progressDialog;
    private ConnectionDetector cd;
    boolean isInternetPresent;
    ImageView back;
    String yearsStr;
    String magdate;
    String titlename;
    TextView title;
    String magazinesurl;
    private SharedPreferences preferences;
    CategoryAdapter categoryAdapter;
    App_url app_url = new App_url();
    /**
     * Static, so every instance of this screen shares one list for the life of the process. The
     * adapter holds this same object, and each successful reply clears and refills it.
     */
    public static ArrayList<JobNoBean> list = new ArrayList<>();
    JobNoBean jobNobean;
    ImageView nodataimg;
    TextView emptyRecord;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_job_no);
        back = findViewById(R.id.choosePayBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        nodataimg = findViewById(R.id.noDataImg5);
        title = findViewById(R.id.toolbartitle);
        title.setText("Choose Job No.");
        // The userID for the query comes from the pref_details store. A missing userID sends an
        // empty CODE value.
        preferences = getSharedPreferences("pref_details", Context.MODE_PRIVATE);
        jobNoRV = findViewById(R.id.recyclerviewdatemag1);
        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is checked only here. When it is absent, only the dialog below appears and
        // no request is made, so the list stays empty until the screen is opened again.
        isInternetPresent = cd.isConnectingToInternet();
        if(isInternetPresent){
            Uri.Builder builder  = new Uri.Builder();
            // Uri.Builder percent-encodes each value. For a userID of U12 the built string is
            // ?cmd=JOB_STATUS&CODE=U12&fromDate=&log=S, with fromDate sent empty.
            builder.appendQueryParameter("cmd","JOB_STATUS")
                    .appendQueryParameter("CODE",preferences.getString("userID",""))
                    .appendQueryParameter("fromDate","")
                    .appendQueryParameter("log","S");
            // Removing "?" leaves a bare query that can be appended to apiURL(). Because the
            // values are encoded, the leading "?" is the only literal one present.
            String params = builder.build().toString().replace("?","");
            fetchJobNoFn(params);
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(PickJobNoActivity.this);
            builder.setTitle("Info");
            builder.setMessage("Please Check Your Internet Connection and Try Again");
            builder.setCancelable(true);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Sends the prepared query and builds the list from the reply. All view changes happen inside
     * the callback.
     */
    private void fetchJobNoFn(String params) {
        Webservice webservice = new Webservice(this);
        webservice.calltoapi(app_url.apiURL()+params, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String statement) {
                try{
                    JSONObject object = new JSONObject(statement);
                    JSONObject head = object.getJSONObject("header");
                    // The status is compared ignoring case, so "s" also counts as success. A reply
                    // without "header" or "resp_status" throws and ends in the catch below.
                    if(head.getString("resp_status").equalsIgnoreCase("S")){
                        // The list is cleared only on success, so a non-S reply keeps the previous
                        // entries while the list view is hidden.
                        list.clear();
                        nodataimg.setVisibility(View.GONE);
                        jobNoRV.setVisibility(View.VISIBLE);
                        JSONArray test = object.getJSONArray("test");
                        for (int i=0; i<test.length();i++){
                            jobNobean = new JobNoBean();
                            // toString() turns each array element into text. A number 1042 becomes
                            // "1042", and an object element becomes its JSON text.
                            jobNobean.setJobName(test.get(i).toString());
                            list.add(jobNobean);
                        }
                        // A new adapter and layout manager are attached on every successful reply.
                        // The adapter reads the shared static list directly.
                        categoryAdapter = new CategoryAdapter(list);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(PickJobNoActivity.this);
                        jobNoRV.setLayoutManager(layoutManager);
                        jobNoRV.setAdapter(categoryAdapter);
                        jobNoRV.addOnItemTouchListener(new RecyclerTouchListener(PickJobNoActivity.this, jobNoRV,new ClickListener() {
                            @Override
                            public void onClick(View view, int position) {

                            }

                            @Override
                            public void onLongClick(View view, int position) {

                            }
                        }));
                    }else{
                        // Any status other than S hides the list, shows the no-data image and
                        // posts a message.
                        jobNoRV.setVisibility(View.GONE);
                        nodataimg.setVisibility(View.VISIBLE);
                        app_url.internetalert(getApplicationContext(),"No Records Found");
                    }
                }catch (Exception e){
                    // A parse failure posts a message but leaves the list view and the image as
                    // they were.
                    e.printStackTrace();
                    app_url.internetalert(getApplicationContext(),"Sorry.please try again after some time!");
                }
            }
        });
    }

    /**
     * Binds each JobNoBean's name to one date_item row and turns a tap on that text into the
     * screen's result.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        ArrayList<JobNoBean> jobNoList = new ArrayList<JobNoBean>();
        public CategoryAdapter(ArrayList<JobNoBean> jobNoList) {
            // Keeps the reference it is given rather than copying it, so it shows whatever the
            // passed list holds.
            this.jobNoList = jobNoList;
        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.date_item, viewGroup, false);
            return new ViewHolder(v);
        }
        @Override
        public void onBindViewHolder(@NonNull final ViewHolder mainHolder, final int i) {
            // The position i captured here is also read by the click listener, so a tap returns
            // the entry bound at this position.
            mainHolder.jobNoTV.setText(jobNoList.get(i).getJobName());
            mainHolder.jobNoTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("result",jobNoList.get(i).getJobName());
                    // Leaving through the back button sets no result, so the caller then receives
                    // RESULT_CANCELED.
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }
        @Override
        public long getItemId(int position) {
            // The id is simply the row position.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type. A holder is therefore
            // reused only for the same position, and onCreateViewHolder runs for each new
            // position.
            return position;
        }
        @Override
        public int getItemCount() {
            return jobNoList.size();
        }
        public class ViewHolder extends RecyclerView.ViewHolder{
            public TextView jobNoTV;
            public ViewHolder(View view){
                super(view);
                // The date_item layout must contain jobNoTV, which is both the displayed text and
                // the tap target.
                jobNoTV=view.findViewById(R.id.jobNoTV);
            }
        }
    }
}
