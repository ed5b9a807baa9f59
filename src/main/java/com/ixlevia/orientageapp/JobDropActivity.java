/*
 * Lets a user fill in and submit a new job. onCreate binds the form, then jobDropApi fetches the
 * NEWJOBLIST data. That data prefills the customer name and delivery address and fills two
 * spinners, each backed by a pair of name and code lists that share positions. Picking a spinner
 * entry copies the matching code into job_id or loc_code. The Submit button checks the text fields
 * and those two codes before jobDropSubmitApi sends a SAVEJOB request. Both requests take the user
 * ID from the "pref_details" preferences and report through toasts, and the floating button opens
 * JobOrderListFragment as a bottom sheet.
 */
package com.ixlevia.orientageapp;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.ixlevia.orientageapp.Volley.App_url;
import com.ixlevia.orientageapp.Volley.Webservice;
import com.ixlevia.orientageapp.modal.JobTypeModalClass;
import com.ixlevia.orientageapp.modal.LocationModalClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements JobOrderListFragment.ItemClickListener, which declares no methods, so implementing it
 * adds no behaviour to this activity.
 */
public class JobDropActivity extends AppCompatActivity implements JobOrderListFragment.ItemClickListener {
    private Spinner jobTypespinner, locationSpinner;
    Button floatbtn, submitBtn;
    ImageView back;
    EditText customerName, containerCount,orderNo,deliveryAddress,remark;
    private SharedPreferences preferences;
    /**
     * Static, so one dialog reference is shared by every instance of this class and is reachable
     * from the static removeSimpleProgressDialog.
     */
    private static ProgressDialog mProgressDialog;
    /**
     * Last values captured from the form and the spinners; jobDropSubmitApi reads these fields
     * rather than the views, so they must be set before it runs.
     */
    String job_id,loc_code,customer_name,container_count,order_no,del_address,remarks;

    App_url app_url = new App_url();
    private ArrayList<JobTypeModalClass> jobTypeModalClasses;
    private ArrayList<LocationModalClass> locationModalClasses;
    /**
     * jobName/jobId and locName/locCode are pairs of lists filled from the same model entry in
     * jobDropApi, so index i of a name list labels index i of its code list and spinner position
     * i.
     */
    private ArrayList<String> jobName = new ArrayList<>();
    private ArrayList<String> jobId = new ArrayList<>();
    private ArrayList<String> locName = new ArrayList<>();
    private ArrayList<String> locCode = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_drop);
        jobTypespinner = findViewById(R.id.jobTypeSpinner);
        locationSpinner = findViewById(R.id.locationSpinner);
        floatbtn = findViewById(R.id.floatbtn);
        back = findViewById(R.id.back);
        customerName = findViewById(R.id.customerName);
        containerCount = findViewById(R.id.containerCount);
        orderNo = findViewById(R.id.customerOrderNo);
        deliveryAddress = findViewById(R.id.deliveryAddress);
        remark = findViewById(R.id.remarks);
        submitBtn = findViewById(R.id.submitBtn);

        // Application-level preferences file "pref_details"; its "userID" entry is sent as CODE
        // (and as username on submit), and an absent entry becomes an empty string.
        preferences = getApplication().getSharedPreferences("pref_details", MODE_PRIVATE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        jobTypespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // pos is used as an index into jobId, so jobId must hold at least as many entries
                // as the spinner adapter. job_id stays null until a selection callback arrives,
                // and Submit sends nothing until then.
                job_id = jobId.get(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Same position lookup as the job spinner: choosing the second location stores
                // locCode.get(1).
                loc_code = locCode.get(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        floatbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showJobOrderList();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five fields are read again on every tap, so values corrected after a failed
                // check are picked up on the next tap.
                customer_name = customerName.getText().toString();
                container_count = containerCount.getText().toString();
                order_no = orderNo.getText().toString();
                del_address = deliveryAddress.getText().toString();
                remarks = remark.getText().toString();

                // Checks run in order, and only the first empty field is reported. Customer name
                // is not checked here. The spinners have a selection only once the lists loaded.
                if(container_count.isEmpty()){
                    Toast.makeText(getApplicationContext(), "Please Enter Container Count", Toast.LENGTH_SHORT).show();
                }else if(order_no.isEmpty()){
                    Toast.makeText(getApplicationContext(), "Please Enter Order No.", Toast.LENGTH_SHORT).show();
                }else if(del_address.isEmpty()){
                    Toast.makeText(getApplicationContext(), "Please Enter Delivery Address", Toast.LENGTH_SHORT).show();
                }else if(remarks.isEmpty()){
                    Toast.makeText(getApplicationContext(), "Please Enter Remark", Toast.LENGTH_SHORT).show();
                }else if(job_id == null || loc_code == null){
                    Toast.makeText(getApplicationContext(), "Please Select Job Type and Location", Toast.LENGTH_SHORT).show();
                }else{
                    jobDropSubmitApi();
                }

            }
        });
        // The lists are requested once per onCreate; until the response arrives neither spinner
        // has an adapter, so a Submit with all fields filled stops at the selection check.
        jobDropApi();
    }

    /**
     * Sends the form as a SAVEJOB request and only reports the outcome: after success the fields
     * keep their contents and the activity stays open.
     */
    private void jobDropSubmitApi() {

        Uri.Builder builder = new Uri.Builder();
        // Module carries the selected job ID and CustomarAddress carries the selected location
        // code rather than an address text; the four file parameters are always sent empty.
        // appendQueryParameter percent-encodes each value, so spaces or & in an address cannot
        // split the query.
        builder.appendQueryParameter("cmd","SAVEJOB")
                .appendQueryParameter("CODE", preferences.getString("userID", ""))
                .appendQueryParameter("username",preferences.getString("userID", ""))
                .appendQueryParameter("Module",job_id)
                .appendQueryParameter("InvoiceFile","")
                .appendQueryParameter("DoeFile","")
                .appendQueryParameter("BLFile","")
                .appendQueryParameter("NOIFile","")
                .appendQueryParameter("Container",container_count)
                .appendQueryParameter("CustomarAddress",loc_code)
                .appendQueryParameter("DeliveryAddress",del_address)
                .appendQueryParameter("OrderNo",order_no)
                .appendQueryParameter("Remark",remarks)
                .appendQueryParameter("log", "S");
        // The built Uri holds only a query such as "?cmd=SAVEJOB&CODE=u1&...", so dropping '?'
        // leaves "cmd=SAVEJOB&CODE=u1&..." to append straight onto apiURL(); a '?' typed in a
        // field is already encoded as %3F, so only the leading one is removed.
        String url = builder.build().toString().replace("?", "");

        Webservice webservice = new Webservice(JobDropActivity.this);
        webservice.calltoapi(app_url.apiURL() + url, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject head = jsonObject.getJSONObject("header");
                    String resp_code = head.getString("resp_status");
                    // Only a header.resp_status of "S", in any letter case, counts as success;
                    // every other status shows "Fail".
                    if (resp_code.equalsIgnoreCase("S")) {
                        Toast.makeText(getApplicationContext(),"Success",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(),"Fail",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A malformed response, or a missing header or resp_status, is a failure too.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Fail",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showJobOrderList() {
        JobOrderListFragment actionBottomDialogFragment = JobOrderListFragment.newInstance();
        actionBottomDialogFragment.show(getSupportFragmentManager(),JobOrderListFragment.TAG);
    }

    /**
     * Loads the data the form depends on; it is the only place jobId and locCode get entries, so
     * both spinner callbacks rely on it having completed.
     */
    private void jobDropApi() {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("cmd", "NEWJOBLIST")
                .appendQueryParameter("CODE", preferences.getString("userID", ""))
                .appendQueryParameter("log", "S");
        String url = builder.build().toString().replace("?", "");

        Webservice webservice = new Webservice(JobDropActivity.this);
        webservice.calltoapi(app_url.apiURL() + url, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject head = jsonObject.getJSONObject("header");
                    String resp_code = head.getString("resp_status");
                    // An "N" status, or any status other than "S", leaves the form and both
                    // spinners untouched and shows no message.
                    if (resp_code.equalsIgnoreCase("S")) {
                        // Every getString/getJSONArray below throws if its key is missing. The
                        // catch then skips all remaining steps, so a missing "location" leaves the
                        // location spinner empty, and alerts the user.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("results");

                        // The server's customer and address overwrite anything the user has
                        // already typed into these two fields.
                        customerName.setText(jsonObject1.getString("Customar"));
                        deliveryAddress.setText(jsonObject1.getString("Address"));

                        // Entries are added in array order, so spinner position i is Jobid[i]: an
                        // array of three entries gives positions 0 to 2.
                        JSONArray jobType = jsonObject1.getJSONArray("Jobid");
                        jobTypeModalClasses = new ArrayList<>();
                        for (int i = 0; i < jobType.length(); i++) {
                            JobTypeModalClass model = new JobTypeModalClass();
                            JSONObject object = jobType.getJSONObject(i);
                            model.setJobId(object.getString("moduleID"));
                            model.setJobName(object.getString("module"));
                            jobTypeModalClasses.add(model);
                        }
                        // These loops append rather than replace, walking the same model list in
                        // the same order, which keeps jobName and jobId aligned by index.
                        for (int i = 0; i < jobTypeModalClasses.size(); i++) {
                            jobName.add(jobTypeModalClasses.get(i).getJobName().toString());
                        }
                        for (int i = 0; i < jobTypeModalClasses.size(); i++) {
                            jobId.add(jobTypeModalClasses.get(i).getJobId().toString());
                        }
                        // Once this non-empty adapter is set, the spinner reports position 0, so
                        // job_id becomes the first entry's moduleID without a user tap.
                        ArrayAdapter adapter = new ArrayAdapter(JobDropActivity.this, android.R.layout.simple_spinner_item, jobName);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        jobTypespinner.setAdapter(adapter);
                        // Called after each spinner is set; the second call does nothing when the
                        // first one already dismissed the dialog, because that call set
                        // mProgressDialog to null.
                        removeSimpleProgressDialog();

                        JSONArray locationList = jsonObject1.getJSONArray("location");
                        locationModalClasses = new ArrayList<>();
                        for (int j = 0; j < locationList.length(); j++) {
                            LocationModalClass modal1 = new LocationModalClass();
                            JSONObject obj1 = locationList.getJSONObject(j);
                            modal1.setLoc_name(obj1.getString("Location_Description"));
                            modal1.setLoc_code(obj1.getString("LocationCode"));
                            locationModalClasses.add(modal1);
                        }
                        for (int i = 0; i < locationModalClasses.size(); i++) {
                            locName.add(locationModalClasses.get(i).getLoc_name().toString());
                        }
                        for (int i = 0; i < locationModalClasses.size(); i++) {
                            locCode.add(locationModalClasses.get(i).getLoc_code().toString());
                        }
                        ArrayAdapter adapter1 = new ArrayAdapter(JobDropActivity.this, android.R.layout.simple_spinner_item, locName);
                        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        locationSpinner.setAdapter(adapter1);
                        removeSimpleProgressDialog();

                    } else if (resp_code.equalsIgnoreCase("N")) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    App_url.internetalert(getApplicationContext(), "Sorry.please try again after some time!");
                }
            }
        });
    }

    /**
     * Dismisses the progress dialog if it is showing.
     */
    public static void removeSimpleProgressDialog() {
        // The field is cleared only after a dismiss, so a dialog that exists but is hidden stays
        // referenced. Exceptions from isShowing or dismiss are printed and swallowed, so callers
        // never see them.
        try {
            if (mProgressDialog != null) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
            }
        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();

        } catch (RuntimeException re) {
            re.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
