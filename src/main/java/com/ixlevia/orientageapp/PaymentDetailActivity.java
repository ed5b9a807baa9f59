/*
 * Shows a job status screen where the user picks a job number on another screen, sees that job's
 * payments listed here, and can open a detail screen for it. Tapping the job field starts the
 * picker for a result; onActivityResult puts the returned text into the field and calls
 * loadPayment with its first word. loadPayment fetches PAYMENT_DETAILS and refills the list shared
 * with the adapter. The submit button needs the field filled and passes the incoming weburl on
 * with the job number appended.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevia.orientageapp.Volley.App_url;
import com.ixlevia.orientageapp.Volley.Webservice;
import com.ixlevia.orientageapp.modal.PaymentListModalClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentDetailActivity extends AppCompatActivity {
    Toolbar toolbar;
    ImageView back;
    RecyclerView paymentRV;
    EditText jobNoET;
    Button submitBtn;
    String jobNoStr;
    /**
     * Base url received from the launching screen under "weburl"; submit appends the job parameter
     * to it.
     */
    String weburl;
    ImageView noDataImg;
    ProgressDialog mProgress;
    String titlevalues ;
    TextView title;
    /**
     * Shared with the adapter; loadPayment clears and refills it in place.
     */
    ArrayList<PaymentListModalClass> paymentListModalClasses;
    private SharedPreferences preferences;
    private PaymentDetailAdapter paymentDetailAdapter;
    App_url app_url = new App_url();
String passUrlStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        preferences = getSharedPreferences("pref_details",MODE_PRIVATE);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        title = findViewById(R.id.toolbartitle);
        back = findViewById(R.id.paymentback);
        noDataImg = findViewById(R.id.noDataImg);
        jobNoET = findViewById(R.id.jobNoET);
        submitBtn = findViewById(R.id.submitBtn);

        paymentRV = findViewById(R.id.paymentSelectListRV);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        weburl = getIntent().getStringExtra("weburl");

        title.setText("Job Status");

        // The no-data image stays shown until a load returns status S.
        noDataImg.setVisibility(View.VISIBLE);

        paymentRV.setHasFixedSize(true);
        paymentRV.setLayoutManager(new LinearLayoutManager(PaymentDetailActivity.this));

        paymentListModalClasses = new ArrayList<>();

        paymentDetailAdapter = new PaymentDetailAdapter(PaymentDetailActivity.this,paymentListModalClasses);

        jobNoET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentDetailActivity.this, PickPaymentNoActivity.class);
                intent.putExtra("userName",preferences.getString("userName",""));
                // Request code 1 is used here and for the detail screen below, and
                // onActivityResult checks only the code and RESULT_OK, so a RESULT_OK return from
                // either screen is handled the same way.
                startActivityForResult(intent,1);
            }
        });



        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen job is what onActivityResult put into the job no field.
                jobNoStr = jobNoET.getText().toString();
                if (jobNoStr.length() == 0){
                    Toast.makeText(getApplicationContext(), "Choose Job no.", Toast.LENGTH_SHORT).show();
                } else {
                    // The full field text is appended, including anything after the first space;
                    // for example job text "J100" adds "&Keyb=J100" to the end of weburl.
                    passUrlStr = weburl + "&Keyb="+jobNoStr;
                    Intent intent = new Intent(PaymentDetailActivity.this,ListPaymentDetailsActivity.class);
                    intent.putExtra("weburl",passUrlStr);
                    startActivityForResult(intent,1);
                }
            }
        });
    }

    /**
     * Fetches the payments for one ship id. "S" replaces the rows from the Invoice array, "N"
     * shows the no-data image, and any other status changes nothing.
     */
    private void loadPayment(String shipId) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("cmd", "PAYMENT_DETAILS")
                .appendQueryParameter("CODE", preferences.getString("userID", ""))
                .appendQueryParameter("login", "S")
                .appendQueryParameter("shipId",shipId);
        // query string without the leading '?', appended to the api url
        String URL = builder.build().toString().replace("?", "");
        Webservice service = new Webservice(PaymentDetailActivity.this);
        service.calltoapi(app_url.apiURL()+URL, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject header = json.getJSONObject("header");
                    String respstatus = header.getString("resp_status");
                    if (respstatus.equalsIgnoreCase("S")){
                        paymentListModalClasses.clear();
                        noDataImg.setVisibility(View.GONE);
                        paymentRV.setVisibility(View.VISIBLE);
                        // Each row needs all four keys; getString throws on a missing one, which
                        // skips the setAdapter below, so the list is not reattached, and the alert
                        // is shown instead.
                        JSONArray jsonArray = json.getJSONArray("Invoice");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            PaymentListModalClass payment = new PaymentListModalClass();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            payment.setInvoiceDate(jsonObject.getString("InvoiceDate"));
                            payment.setPaymentAmount(jsonObject.getString("TotalAmount"));
                            payment.setPaymentNo(jsonObject.getString("PaymentNo"));
                            payment.setPaymentType(jsonObject.getString("PaymentType"));
                            paymentListModalClasses.add(payment);
                        }
                        paymentRV.setAdapter(paymentDetailAdapter);
                    }else if(respstatus.equalsIgnoreCase("N")){
                        noDataImg.setVisibility(View.VISIBLE);
                        paymentRV.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    App_url.internetalert(getApplicationContext(),"Sorry.please try again after some time!");

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 1) && (resultCode== RESULT_OK)) {
            jobNoET.setText(data.getStringExtra("result"));
            // Uses the first space-separated token as the ship id, for example a result of "1234
            // Vessel" loads shipId "1234", while the field keeps the full text.
            loadPayment(data.getStringExtra("result").split(" ")[0]);
        }
    }
}
