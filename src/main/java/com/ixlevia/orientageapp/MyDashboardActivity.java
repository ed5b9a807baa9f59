/*
 * Dashboard that shows three lists for the logged-in customer: inbound shipments, outbound
 * shipments and invoices. Each list has its own RecyclerView and an image that replaces it when
 * there is no data. The three requests run as a chain: onCreate starts Inbond, whose callback
 * starts Outbond, whose callback starts Invoice. Each request sends the customer code saved as
 * userID in "pref_details" by the login screen. Each callback parses the JSON reply into model
 * objects in the list given to its adapter in onCreate, then attaches that adapter.
 */
package com.ixlevia.orientageapp;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevia.orientageapp.Volley.App_url;
import com.ixlevia.orientageapp.Volley.Webservice;
import com.ixlevia.orientageapp.modal.DashboardModelcalssInbond;
import com.ixlevia.orientageapp.modal.DashboardModelclassInvoice;
import com.ixlevia.orientageapp.modal.DashboardModelclassOutbond;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyDashboardActivity extends AppCompatActivity {

    RecyclerView recyclerView1, recyclerView2, recyclerView3;
    ArrayList<DashboardModelcalssInbond> dashboardModelcalssInbonds;
    ArrayList<DashboardModelclassOutbond> dashboardModelclassOutbonds;
    ArrayList<DashboardModelclassInvoice> dashboardModelclassInvoices;
    ProgressDialog mProgress;
    private DashboardAdapterInbond dashboardAdapterInbond;
    private DashboardAdapterOutbond dashboardAdapterOutbond;
    private DashboardAdapterInvoice dashboardAdapterInvoice;
    Toolbar toolbar;
    TextView title;
    ImageView back;
    String weburl;
    ImageView nodataimage1, nodataimage2, nodataimage3;
    App_url app_url = new App_url();
    private JobStatusActivity jobStatusActivity;
    String jobNoEt, shipmentid;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dashboard_new);
        recyclerView1 = findViewById(R.id.RV1);
        recyclerView2 = findViewById(R.id.RV2);
        recyclerView3 = findViewById(R.id.RV3);
        nodataimage1 = findViewById(R.id.nodataimg1);
        nodataimage2 = findViewById(R.id.nodataimg2);
        nodataimage3 = findViewById(R.id.nodataimg3);
        back = findViewById(R.id.NB);
        preferences = getSharedPreferences("pref_details", MODE_PRIVATE);
        // Marks each RecyclerView's own size as unaffected by content changes, so it can skip
        // relayout of itself when rows change.
        recyclerView1.setHasFixedSize(true);
        recyclerView2.setHasFixedSize(true);
        recyclerView3.setHasFixedSize(true);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView3.setLayoutManager(new LinearLayoutManager(this));
        // The lists start empty and are handed to the adapters before any request, so each
        // callback refills these same list objects.
        dashboardModelcalssInbonds = new ArrayList<>();
        dashboardModelclassOutbonds = new ArrayList<>();
        dashboardModelclassInvoices = new ArrayList<>();
        dashboardAdapterInbond = new DashboardAdapterInbond(MyDashboardActivity.this, dashboardModelcalssInbonds);
        dashboardAdapterOutbond = new DashboardAdapterOutbond(MyDashboardActivity.this, dashboardModelclassOutbonds);
        dashboardAdapterInvoice = new DashboardAdapterInvoice(MyDashboardActivity.this, dashboardModelclassInvoices);
        // Null when the launching intent carries no weburl extra.
        weburl = getIntent().getStringExtra("weburl");
        // Starts the request chain; Outbond and Invoice are reached only from the callbacks.
        Inbond();
    }

    /**
     * Requests the inbound list. With userID "C1" the body is "cmd=INBOUND&CODE=C1&log=S"; a
     * missing userID sends an empty CODE.
     */
    private void Inbond() {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("cmd", "INBOUND")
                .appendQueryParameter("CODE", preferences.getString("userID", ""))
                .appendQueryParameter("log", "S");

        // Unlike the login screen, the encoded body is appended directly after the apiURL()
        // string, so the request target is that URL followed by the parameters.
        String myParambody = builder.build().toString().replace("?", "");
        new Webservice(MyDashboardActivity.this).calltoapi(app_url.apiURL()+ myParambody, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject responsBody =  new  JSONObject(result);
                    JSONObject header = responsBody.getJSONObject("header");
                    String status = header.getString("resp_status");
                    if (status.equalsIgnoreCase("S")){
                        // Clearing first keeps a repeated reply from adding the same rows twice.
                        dashboardModelcalssInbonds.clear();
                        // The list is shown before parsing. The size check after the loop switches
                        // back to the image when the array was empty.
                        nodataimage1.setVisibility(View.GONE);
                        recyclerView1.setVisibility(View.VISIBLE);
                        JSONArray data = responsBody.getJSONArray("InBound");
                        for (int i=0;i<data.length();i++){
                            DashboardModelcalssInbond dashboardModelcalssInbond =new DashboardModelcalssInbond();
                            JSONObject jsonObject = data.getJSONObject(i);
                            dashboardModelcalssInbond.setShipmentId(jsonObject.getString("ShipmentId"));
                            shipmentid=jsonObject.getString("ShipmentId");
                            // Android's org.json returns a JSON null from getString as the text
                            // "null", so a missing order number is shown as "-".
                            if("null".equals(jsonObject.getString("CustomerOrderNo"))){
                                dashboardModelcalssInbond.setCustomerOrderNo("-");
                            }else {
                                dashboardModelcalssInbond.setCustomerOrderNo(jsonObject.getString("CustomerOrderNo"));}
                            dashboardModelcalssInbond.setJobTypeName(jsonObject.getString("jobTypeName"));
                            dashboardModelcalssInbonds.add(dashboardModelcalssInbond);
                        }
                        // The outbound request starts here, before the inbound adapter is
                        // attached. It is reached only for status S or N, so any other status or a
                        // parsing exception stops the chain, and the outbound and invoice views
                        // keep their initial state.
                        Outbond();
                        if (dashboardModelcalssInbonds.size() == 0) {
                            nodataimage1.setVisibility(View.VISIBLE);
                            recyclerView1.setVisibility(View.GONE);
                        }
                        recyclerView1.setAdapter(dashboardAdapterInbond);
                    }else if(status.equalsIgnoreCase("N")){
                        nodataimage1.setVisibility(View.VISIBLE);
                        recyclerView1.setVisibility(View.GONE);
                        Outbond();
                    }
                }catch (Exception e){
                    // Only logged; the inbound views keep whatever visibility they had when the
                    // exception was thrown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the outbound list with the same customer code and body layout as Inbond; only cmd
     * differs.
     */
    private void Outbond() {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("cmd", "OUTBOUND")
                .appendQueryParameter("CODE", preferences.getString("userID", ""))
                .appendQueryParameter("log", "S");

        String myParambody = builder.build().toString().replace("?", "");
        new Webservice(MyDashboardActivity.this).calltoapi(app_url.apiURL()+ myParambody, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject responsBody =  new  JSONObject(result);
                    JSONObject header = responsBody.getJSONObject("header");
                    String status = header.getString("resp_status");
                    if (status.equalsIgnoreCase("S")){
                        dashboardModelclassOutbonds.clear();
                        nodataimage2.setVisibility(View.GONE);
                        recyclerView2.setVisibility(View.VISIBLE);
                        // The array key is "OUTBOUND" in capitals, unlike "InBound" for the
                        // inbound reply.
                        JSONArray data = responsBody.getJSONArray("OUTBOUND");
                        for (int i=0;i<data.length();i++){
                            DashboardModelclassOutbond dashboardModelclassOutbond =new DashboardModelclassOutbond();
                            JSONObject jsonObject = data.getJSONObject(i);
                            dashboardModelclassOutbond.setShipmentId(jsonObject.getString("ShipmentId"));
                            shipmentid=jsonObject.getString("ShipmentId");
                            // The same "null" to "-" substitution as in the inbound list.
                            if("null".equals(jsonObject.getString("CustomerOrderNo"))){
                              dashboardModelclassOutbond.setCustomerOrderNo("-");
                            }else {
                                dashboardModelclassOutbond.setCustomerOrderNo(jsonObject.getString("CustomerOrderNo"));}
                            dashboardModelclassOutbond.setJobTypeName(jsonObject.getString("jobTypeName"));
                            dashboardModelclassOutbonds.add(dashboardModelclassOutbond);
                        }
                        // Starts the invoice request, the last step. As in Inbond, it is skipped
                        // for any other status or after an exception.
                        Invoice();
                        if (dashboardModelclassOutbonds.size() == 0) {
                            nodataimage2.setVisibility(View.VISIBLE);
                            recyclerView2.setVisibility(View.GONE);
                        }
                        recyclerView2.setAdapter(dashboardAdapterOutbond);
                    }else if(status.equalsIgnoreCase("N")){
                        // N means no outbound data; the image is shown and the invoice request
                        // still runs.
                        nodataimage2.setVisibility(View.VISIBLE);
                        recyclerView2.setVisibility(View.GONE);
                        Invoice();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Last request of the chain: it fetches invoices and starts no further call.
     */
    private void Invoice() {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("cmd", "INVOICE")
                .appendQueryParameter("CODE", preferences.getString("userID", ""))
                .appendQueryParameter("log", "S");

        String myParambody = builder.build().toString().replace("?", "");
        new Webservice(MyDashboardActivity.this).calltoapi(app_url.apiURL()+ myParambody, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject responsBody =  new  JSONObject(result);
                    JSONObject header = responsBody.getJSONObject("header");
                    String status = header.getString("resp_status");
                    if (status.equalsIgnoreCase("S")){
                        dashboardModelclassInvoices.clear();
                        nodataimage3.setVisibility(View.GONE);
                        recyclerView3.setVisibility(View.VISIBLE);
                        // Invoice rows are read from the array under "test".
                        JSONArray data = responsBody.getJSONArray("test");
                        for (int i=0;i<data.length();i++){
                            DashboardModelclassInvoice dashboardModelclassInvoice =new DashboardModelclassInvoice();
                            JSONObject jsonObject = data.getJSONObject(i);
                            dashboardModelclassInvoice.setType(jsonObject.getString("type"));
                            dashboardModelclassInvoice.setInvoiceDate(jsonObject.getString("invoiceDate"));
                            dashboardModelclassInvoice.setInvoiceNo(jsonObject.getString("invoiceNo"));
                            // The total is stored as the string the server sent; AllTotal becomes
                            // invoiceamt.
                            dashboardModelclassInvoice.setInvoiceamt(jsonObject.getString("AllTotal"));
                            dashboardModelclassInvoices.add(dashboardModelclassInvoice);
                        }
                        if (dashboardModelclassInvoices.size() == 0) {
                            nodataimage3.setVisibility(View.VISIBLE);
                            recyclerView3.setVisibility(View.GONE);
                        }
                        recyclerView3.setAdapter(dashboardAdapterInvoice);
                    }else if(status.equalsIgnoreCase("N")){
                        // N shows the no-data image; nothing follows in the chain.
                        nodataimage3.setVisibility(View.VISIBLE);
                        recyclerView3.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // Only logged; the invoice views keep their current visibility.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
