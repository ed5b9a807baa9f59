/*
 * Lets the signed-in user pick an entry from a PAYMENT_DETAILS_LIST reply and returns its text to
 * the caller. onCreate checks connectivity once and, when online, builds the query from the stored
 * userID and calls fetchJobNoFn. The Webservice callback fills the static list from the
 * "Job_Opening" array and attaches a CategoryAdapter over it. A tap on a row sets RESULT_OK with
 * the row text and finishes, while a non-S status or an unreadable reply shows a "No Value Found"
 * toast and the no-data image.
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
import android.widget.Toast;

import com.ixlevia.orientageapp.Volley.App_url;
import com.ixlevia.orientageapp.Volley.Webservice;
import com.ixlevia.orientageapp.util.ConnectionDetector;
import com.ixlevia.orientageapp.util.JobNoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PickPaymentNoActivity extends AppCompatActivity {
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
     * Static, so every instance of this screen shares one list. The adapter reads this same
     * object, and each successful reply clears and refills it.
     */
    public static ArrayList<JobNoBean> list = new ArrayList<>();
    JobNoBean jobNobean;
    TextView emptyRecord;
    ImageView noDataImg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_payment_no);
        back = findViewById(R.id.choosePayBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() without setResult gives a caller that asked for a result
                // RESULT_CANCELED.
                finish();
            }
        });
        toolbar = findViewById(R.id.tool_bar);
        noDataImg = findViewById(R.id.noDataImg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        title = findViewById(R.id.toolbartitle);
        title.setText("Choose Job No.");
        preferences = getSharedPreferences("pref_details", Context.MODE_PRIVATE);
        jobNoRV = findViewById(R.id.recyclerviewdatemag);
        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is checked only here. When offline, the dialog below is the only outcome
        // and no request is sent.
        isInternetPresent = cd.isConnectingToInternet();
        if(isInternetPresent){
            Uri.Builder builder  = new Uri.Builder();
            // Each value is percent-encoded. For a userID of U12 this builds
            // ?cmd=PAYMENT_DETAILS_LIST&CODE=U12&log=S, and unlike the job picker it sends no
            // fromDate.
            builder.appendQueryParameter("cmd","PAYMENT_DETAILS_LIST")
                    .appendQueryParameter("CODE",preferences.getString("userID",""))
                    .appendQueryParameter("log","S");
            // Removing the leading "?" leaves a bare query for apiURL(). Because the values are
            // encoded, that is the only literal "?" in the string.
            String params = builder.build().toString().replace("?","");
            fetchJobNoFn(params);
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(PickPaymentNoActivity.this);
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
     * A parse failure here, including a missing "header" or "Job_Opening" key, prints the stack
     * trace and is shown as no value found.
     */
    private void fetchJobNoFn(String params) {
        Webservice webservice = new Webservice(this);
        webservice.calltoapi(app_url.apiURL()+params, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String statement) {
                try{
                    JSONObject object = new JSONObject(statement);
                    JSONObject head = object.getJSONObject("header");
                    // The status is compared ignoring case, so "s" also counts as success.
                    if(head.getString("resp_status").equalsIgnoreCase("S")){
                        // The list is cleared only on success. This class never changes the list
                        // view's visibility, so the list view keeps whatever visibility its layout
                        // gives it.
                        list.clear();
                        noDataImg.setVisibility(View.GONE);
                        // Each element of "Job_Opening" becomes one entry through toString(). A
                        // numeric element 2031, for example, is shown as "2031".
                        JSONArray test = object.getJSONArray("Job_Opening");
                        for (int i=0; i<test.length();i++){
                            jobNobean = new JobNoBean();
                            jobNobean.setJobName(test.get(i).toString());
                            list.add(jobNobean);
                        }
                        // Adapter and layout manager are rebuilt on every successful reply, both
                        // over the same static list.
                        categoryAdapter = new CategoryAdapter(list);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(PickPaymentNoActivity.this);
                        jobNoRV.setLayoutManager(layoutManager);
                        jobNoRV.setAdapter(categoryAdapter);
                        jobNoRV.addOnItemTouchListener(new RecyclerTouchListener(PickPaymentNoActivity.this, jobNoRV,new ClickListener() {
                            @Override
                            public void onClick(View view, int position) {

                            }

                            @Override
                            public void onLongClick(View view, int position) {

                            }
                        }));
                    }else{
                        // A non-S status leaves the list contents and the list view untouched. It
                        // only adds the toast and the no-data image.
                        Toast.makeText(getApplicationContext(),"No Value Found",Toast.LENGTH_SHORT).show();
                        noDataImg.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"No Value Found",Toast.LENGTH_SHORT).show();
                    noDataImg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Binds each JobNoBean's name to one date_item row, and a tap on that text ends the screen
     * with the name as its result.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        ArrayList<JobNoBean> jobNoList = new ArrayList<JobNoBean>();
        public CategoryAdapter(ArrayList<JobNoBean> jobNoList) {
            // Stores the passed list itself, so it shows whatever that list holds.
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
            // the text bound at this position.
            mainHolder.jobNoTV.setText(jobNoList.get(i).getJobName());
            mainHolder.jobNoTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("result",jobNoList.get(i).getJobName());
                    // The tapped entry's text travels in "result".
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
            // Every position is its own view type, so holders are reused only for the same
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
                // jobNoTV must exist in date_item, because it is both the label and the tap
                // target.
                jobNoTV=view.findViewById(R.id.jobNoTV);
            }
        }
    }
}
