/*
 * Fetches the stock report for a date and lists it, with a filter box that narrows the rows by
 * product code or name. onCreate reads the "date" extra and calls stockApi once. After that, every
 * edit in the filter box calls stockSearchApi, which requests the same report again and keeps only
 * the matching rows. Both paths build the same query from the stored "userID" preference and the
 * date. Both refill the one inventoryModalClasses list shared with the adapter, attach the
 * adapter, and switch between the list, the filter bar and the no-data image.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevia.orientageapp.Volley.App_url;
import com.ixlevia.orientageapp.Volley.Webservice;
import com.ixlevia.orientageapp.modal.InventoryModalClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InventoryDetailsActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView title;
    String titlevalues, weburl, stockDate;
    ImageView back, noDataImg;
    ProgressDialog mProgress;
    LinearLayout filterLayout;
    RecyclerView stockRV;
    private InventoryAdapter inventoryAdapter;
    /**
     * This backing list is shared by reference with inventoryAdapter. Each successful response
     * clears and refills it instead of replacing it, so the adapter always reads the current rows.
     */
    ArrayList<InventoryModalClass> inventoryModalClasses;
    private SharedPreferences preferences;
    EditText stockFilter;
    App_url app_url = new App_url();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_details_new);
        noDataImg = findViewById(R.id.noDataImg);
        back = findViewById(R.id.inventoryBack);
        stockFilter = findViewById(R.id.filter_stock);
        stockRV = findViewById(R.id.recyclerviewdatemag);
        filterLayout = findViewById(R.id.filter_layout);
        // The userID stored in this preferences file becomes the CODE query parameter; if it is
        // absent, an empty string is sent.
        preferences = getApplication().getSharedPreferences("pref_details", MODE_PRIVATE);
        stockRV.setHasFixedSize(true);
        stockRV.setLayoutManager(new LinearLayoutManager(this));
        inventoryModalClasses = new ArrayList<>();
        // The adapter is created here but attached to stockRV only after a successful response, so
        // nothing is listed until then.
        inventoryAdapter = new InventoryAdapter(this, inventoryModalClasses);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        stockFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String searchtext = editable.toString();
                stockSearchApi(searchtext);
            }
        });
        Intent intent = getIntent();
        weburl = intent.getStringExtra("weburl");
        stockDate = intent.getStringExtra("date");
        // stockDate is the untrimmed text from the previous screen; it is kept in a field because
        // later searches reuse it.
        stockApi(stockDate);
    }

    private void stockApi(String stockdate) {
        // An empty date shows a toast and sends no request, so the list stays unattached.
        if (stockdate.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please Enter valid Stock Date", Toast.LENGTH_SHORT).show();
        } else {
            stockStringApi(stockdate);
        }
    }

    private void stockStringApi(String stockdate) {
        Uri.Builder builder = new Uri.Builder();
        // With only query parameters, Uri.Builder produces
        // "?cmd=STOCK_REPORT&CODE=…&fromDate=…&log=S" with each value percent-encoded; for
        // example, "/" in the date becomes "%2F".
        builder.appendQueryParameter("cmd", "STOCK_REPORT").
                appendQueryParameter("CODE", preferences.getString("userID", ""))
                .appendQueryParameter("fromDate", stockdate)
                .appendQueryParameter("log", "S");
        // Because the values are encoded, the only literal "?" is the leading one, and the replace
        // removes just that before the string is joined onto apiURL().
        String query = builder.build().toString().replace("?", "");
        String webservicemethod = app_url.apiURL() + query;
        Webservice webservice = new Webservice(InventoryDetailsActivity.this);
        // Only onSuccess is implemented, so every screen change below happens only when a response
        // string arrives.
        webservice.calltoapi(webservicemethod, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    JSONObject headerObj = obj.getJSONObject("header");
                    String resp_status = headerObj.getString("resp_status");
                    // "S" means the response carries data. The list is cleared before parsing, so
                    // rows from an earlier response never mix with these.
                    if (resp_status.equalsIgnoreCase("S")) {
                        inventoryModalClasses.clear();
                        noDataImg.setVisibility(View.GONE);
                        filterLayout.setVisibility(View.VISIBLE);
                        stockRV.setVisibility(View.VISIBLE);
                        // Each element of the "test" array needs all eleven keys read below. If
                        // one is missing, getString throws and the catch swallows it: rows parsed
                        // before that point stay in the list, and setAdapter is skipped for this
                        // response.
                        JSONArray jsonArray = obj.getJSONArray("test");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            InventoryModalClass inventoryModalClass = new InventoryModalClass();
                            JSONObject json = jsonArray.getJSONObject(i);
                            inventoryModalClass.setProduct_code(json.getString("ProductCode"));
                            inventoryModalClass.setPackage_name(json.getString("ProductName"));
                            inventoryModalClass.setPackage_size(json.getString("packsizeString"));
                            inventoryModalClass.setSpu_count(json.getString("sumSPU"));
                            inventoryModalClass.setDimension(json.getString("Dimension"));
                            inventoryModalClass.setPickedUOM(json.getString("pickedUOM"));
                            inventoryModalClass.setTotal_val(json.getString("ECR"));
                            inventoryModalClass.setSumQty(json.getString("sumQuantity"));
                            inventoryModalClass.setTotal_qty(json.getString("TotalQuantity"));
                            inventoryModalClass.setUOM(json.getString("UOM"));
                            inventoryModalClass.setUOMD(json.getString("UOMD"));
                            inventoryModalClasses.add(inventoryModalClass);
                        }
                        // An "S" response with an empty array swaps the list for the no-data image
                        // but keeps the filter bar visible.
                        if (inventoryModalClasses.size() == 0) {
                            noDataImg.setVisibility(View.VISIBLE);
                            stockRV.setVisibility(View.GONE);
                        }
                        // Setting the adapter again each time makes the RecyclerView rebind from
                        // the refilled list.
                        stockRV.setAdapter(inventoryAdapter);
                    } else if (resp_status.equalsIgnoreCase("N")) {
                        noDataImg.setVisibility(View.VISIBLE);
                        stockRV.setVisibility(View.GONE);
                        filterLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void stockSearchApi(String searchtext) {
        // Searches reuse the date stored in onCreate and stop with the same toast when it is
        // empty.
        if (stockDate.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please Enter valid Stock Date", Toast.LENGTH_SHORT).show();
        } else {
            stockStringSearchApi(stockDate, searchtext);
        }
    }

    private void stockStringSearchApi(String stockdate, final String searctxt) {
        Uri.Builder builder = new Uri.Builder();
        // This is the same request as in stockStringApi; the search text is not sent, and the
        // filtering happens on the returned rows.
        builder.appendQueryParameter("cmd", "STOCK_REPORT").
                appendQueryParameter("CODE", preferences.getString("userID", ""))
                .appendQueryParameter("fromDate", stockdate)
                .appendQueryParameter("log", "S");
        String query = builder.build().toString().replace("?", "");
        String webservicemethod = app_url.apiURL() + query;
        Webservice webservice = new Webservice(InventoryDetailsActivity.this);
        webservice.calltoapi(webservicemethod, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    JSONObject headerObj = obj.getJSONObject("header");
                    String resp_status = headerObj.getString("resp_status");
                    if (resp_status.equalsIgnoreCase("S")) {
                        inventoryModalClasses.clear();
                        noDataImg.setVisibility(View.GONE);
                        filterLayout.setVisibility(View.VISIBLE);
                        stockRV.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = obj.getJSONArray("test");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            InventoryModalClass inventoryModalClass = new InventoryModalClass();
                            JSONObject json = jsonArray.getJSONObject(i);
                            // The match ignores case and looks for a substring, so "ab" keeps a
                            // row with code "XAB1". The else-if checks the name only when the code
                            // did not match, so a row that matches on both is added once.
                            if (json.getString("ProductCode").toLowerCase().contains(searctxt.toLowerCase())) {
                                inventoryModalClass.setProduct_code(json.getString("ProductCode"));
                                inventoryModalClass.setPackage_name(json.getString("ProductName"));
                                inventoryModalClass.setPackage_size(json.getString("packsizeString"));
                                inventoryModalClass.setSpu_count(json.getString("sumSPU"));
                                inventoryModalClass.setDimension(json.getString("Dimension"));
                                inventoryModalClass.setPickedUOM(json.getString("pickedUOM"));
                                inventoryModalClass.setTotal_val(json.getString("ECR"));
                                inventoryModalClass.setSumQty(json.getString("sumQuantity"));
                                inventoryModalClass.setTotal_qty(json.getString("TotalQuantity"));
                                inventoryModalClass.setUOM(json.getString("UOM"));
                                inventoryModalClass.setUOMD(json.getString("UOMD"));
                                inventoryModalClasses.add(inventoryModalClass);
                            } else if (json.getString("ProductName").toLowerCase().contains(searctxt.toLowerCase())) {
                                inventoryModalClass.setProduct_code(json.getString("ProductCode"));
                                inventoryModalClass.setPackage_name(json.getString("ProductName"));
                                inventoryModalClass.setPackage_size(json.getString("packsizeString"));
                                inventoryModalClass.setSpu_count(json.getString("sumSPU"));
                                inventoryModalClass.setDimension(json.getString("Dimension"));
                                inventoryModalClass.setPickedUOM(json.getString("pickedUOM"));
                                inventoryModalClass.setTotal_val(json.getString("ECR"));
                                inventoryModalClass.setSumQty(json.getString("sumQuantity"));
                                inventoryModalClass.setTotal_qty(json.getString("TotalQuantity"));
                                inventoryModalClass.setUOM(json.getString("UOM"));
                                inventoryModalClass.setUOMD(json.getString("UOMD"));
                                inventoryModalClasses.add(inventoryModalClass);
                            }
                        }
                        // When no row matches the text, the no-data image replaces the list, and
                        // the filter bar stays visible for another search.
                        if (inventoryModalClasses.size() == 0) {
                            noDataImg.setVisibility(View.VISIBLE);
                            stockRV.setVisibility(View.GONE);
                        }
                        stockRV.setAdapter(inventoryAdapter);
                    } else if (resp_status.equalsIgnoreCase("N")) {
                        noDataImg.setVisibility(View.VISIBLE);
                        stockRV.setVisibility(View.GONE);
                        filterLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only delegates to the superclass.
     */
    public void onDestroy() {
        super.onDestroy();
    }
}
