/*
 * Shows the signed-in user's stock summary and filters it by product code or name. onCreate wires
 * the views, creates one TrackStockAdapter over the trackStockModalClasses list, and calls
 * trackStkApi for the full list. Every change to the filter text calls trackStkSearchApi, which
 * requests the same TRACK data again and keeps only the matching rows. Both callbacks clear and
 * refill that one list, set the adapter again, and switch between the list with its filter and the
 * no-data image based on resp_status. Only the full load writes the header's Datetime to the date
 * view.
 */
package com.ixlevia.orientageapp;

import android.app.ProgressDialog;
import android.content.Context;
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

import com.ixlevia.orientageapp.Volley.App_url;
import com.ixlevia.orientageapp.Volley.Webservice;
import com.ixlevia.orientageapp.modal.TrackStockModalClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackStockActivity extends AppCompatActivity {

    ImageView back;
    Toolbar toolbar;
    ImageView noDataImg;
    RecyclerView trackStkRv;
    LinearLayout filterLayout;
    EditText trackfilter;
    TextView trackStkDate;
    /**
     * Shared by both request callbacks and the adapter. Each accepted reply replaces its whole
     * content.
     */
    ArrayList<TrackStockModalClass> trackStockModalClasses;
    private TrackStockAdapter trackStockAdapter;
    private SharedPreferences preferences;
    ProgressDialog mProgress;
    String weburl;
    String titlevalues;
    TextView title;
    App_url app_url = new App_url();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_stock_new);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        trackStkDate = findViewById(R.id.update_date);
        trackfilter = findViewById(R.id.filter_track_stock);
        filterLayout = findViewById(R.id.filter_layout);
        trackStkRv = findViewById(R.id.recyclerviewdatemag);
        noDataImg = findViewById(R.id.noDataImg);
        back = findViewById(R.id.inventoryBack);
        preferences = getSharedPreferences("pref_details", Context.MODE_PRIVATE);

        // Declares that the RecyclerView's own size does not depend on how many rows it holds.
        trackStkRv.setHasFixedSize(true);
        trackStkRv.setLayoutManager(new LinearLayoutManager(this));

        trackStockModalClasses = new ArrayList<>();
        // Created once. The callbacks only refill trackStockModalClasses and attach this adapter
        // again.
        trackStockAdapter = new TrackStockAdapter(this, trackStockModalClasses);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        trackfilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including clearing the field, sends a new request. An empty filter
                // keeps every row, because every string contains the empty string.
                trackStkSearchApi(s.toString());
            }
        });
        Intent beforeintent = getIntent();
        weburl = beforeintent.getStringExtra("weburl");

          // The first load runs without any connectivity check, unlike the two picker screens.
          trackStkApi();
    }

    /**
     * Loads every stock row for the stored userID. For userID U12, the appended query is
     * cmd=TRACK&CODE=U12&log=S once the "?" is removed.
     */
    private void trackStkApi(){
        Uri.Builder builder  = new Uri.Builder();
        builder.appendQueryParameter("cmd","TRACK")
                .appendQueryParameter("CODE",preferences.getString("userID",""))
                .appendQueryParameter("log","S");
        String params = builder.build().toString().replace("?","");
        Webservice webservice = new Webservice(this);
        webservice.calltoapi(app_url.apiURL()+params, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String statement) {
                try{
                    JSONObject object = new JSONObject(statement);
                    JSONObject head = object.getJSONObject("header");
                    // Datetime is read before the status. A header without it throws, so nothing
                    // on screen changes, not even the no-data image.
                    trackStkDate.setText(head.getString("Datetime"));
                    String resp_status = head.getString("resp_status");
                    // Only S and N are handled, ignoring case. Any other status leaves the screen
                    // as it was.
                    if(resp_status.equalsIgnoreCase("S")){
                        trackStockModalClasses.clear();
                        noDataImg.setVisibility(View.GONE);
                        filterLayout.setVisibility(View.VISIBLE);
                        trackStkRv.setVisibility(View.VISIBLE);
                        // Each element must carry all seven keys read below. One missing key
                        // throws after the clear, leaving the list holding only the rows read
                        // before it, and the adapter is not set again.
                        JSONArray stockSummaries_detail = object.getJSONArray("stockSummaries_detail");
                        for(int i=0; i<stockSummaries_detail.length(); i++){
                            TrackStockModalClass tsmc = new TrackStockModalClass();
                            JSONObject details = stockSummaries_detail.getJSONObject(i);
                            tsmc.setProductCode(details.getString("ProductCode"));
                            tsmc.setProductName(details.getString("ProductName"));
                            tsmc.setPackSize(details.getString("packsizeString"));
                            tsmc.setUom_unit(details.getString("UOM"));
                            tsmc.setUom_val(details.getString("WH_UOM"));
                            tsmc.setUomd_unit(details.getString("UOMD"));
                            tsmc.setUomd_val(details.getString("WH_UOMD"));
                            trackStockModalClasses.add(tsmc);
                        }
                        // An S reply with an empty array is shown as no data. The filter stays
                        // visible, so the user can still type.
                        if(trackStockModalClasses.size()==0){
                            noDataImg.setVisibility(View.VISIBLE);
                            trackStkRv.setVisibility(View.GONE);
                        }
                        // Setting the adapter again makes the RecyclerView redraw from the
                        // refilled list.
                        trackStkRv.setAdapter(trackStockAdapter);
                    }else if(resp_status.equalsIgnoreCase("N")){
                        // N hides the filter as well, so no search can start from this screen
                        // until a later reply shows it again.
                        noDataImg.setVisibility(View.VISIBLE);
                        trackStkRv.setVisibility(View.GONE);
                        filterLayout.setVisibility(View.GONE);
                    }

                }catch (Exception e){
                    // Failures are only logged, and the screen keeps its previous state.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Repeats the same TRACK request, which does not include code, and then filters the reply
     * locally.
     */
    private void trackStkSearchApi(String code){
        Uri.Builder builder  = new Uri.Builder();
        builder.appendQueryParameter("cmd","TRACK")
                .appendQueryParameter("CODE",preferences.getString("userID",""))
                .appendQueryParameter("log","S");
        String params = builder.build().toString().replace("?","");
        Webservice webservice = new Webservice(this);
        webservice.calltoapi(app_url.apiURL()+params, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String statement) {
                try{
                    JSONObject object = new JSONObject(statement);
                    JSONObject head = object.getJSONObject("header");
                    // Unlike trackStkApi, this path never updates the date view from Datetime.
                    String resp_status = head.getString("resp_status");
                    if(resp_status.equalsIgnoreCase("S")){
                        trackStockModalClasses.clear();
                        noDataImg.setVisibility(View.GONE);
                        filterLayout.setVisibility(View.VISIBLE);
                        trackStkRv.setVisibility(View.VISIBLE);
                        JSONArray stockSummaries_detail = object.getJSONArray("stockSummaries_detail");
                        for(int i=0; i<stockSummaries_detail.length(); i++){
                            TrackStockModalClass tsmc = new TrackStockModalClass();
                            JSONObject details = stockSummaries_detail.getJSONObject(i);
                            // Keep rows whose code or name contains the filter text
                            if(details.getString("ProductCode").toLowerCase().contains(code.toLowerCase())){
                                tsmc.setProductCode(details.getString("ProductCode"));
                                tsmc.setProductName(details.getString("ProductName"));
                                tsmc.setPackSize(details.getString("packsizeString"));
                                tsmc.setUom_unit(details.getString("UOM"));
                                tsmc.setUom_val(details.getString("WH_UOM"));
                                tsmc.setUomd_unit(details.getString("UOMD"));
                                tsmc.setUomd_val(details.getString("WH_UOMD"));
                                trackStockModalClasses.add(tsmc);
                            }else if(details.getString("ProductName").toLowerCase().contains(code.toLowerCase())){
                                tsmc.setProductCode(details.getString("ProductCode"));
                                tsmc.setProductName(details.getString("ProductName"));
                                tsmc.setPackSize(details.getString("packsizeString"));
                                tsmc.setUom_unit(details.getString("UOM"));
                                tsmc.setUom_val(details.getString("WH_UOM"));
                                tsmc.setUomd_unit(details.getString("UOMD"));
                                tsmc.setUomd_val(details.getString("WH_UOMD"));
                                trackStockModalClasses.add(tsmc);
                            }
                        }
                        // When no row matches, the no-data image replaces the list. The filter
                        // stays visible so the user can change the text.
                        if(trackStockModalClasses.size()==0){
                            noDataImg.setVisibility(View.VISIBLE);
                            trackStkRv.setVisibility(View.GONE);
                        }
                        trackStkRv.setAdapter(trackStockAdapter);
                    }else if(resp_status.equalsIgnoreCase("N")){
                        noDataImg.setVisibility(View.VISIBLE);
                        trackStkRv.setVisibility(View.GONE);
                        // N hides the filter too, so the user cannot type again until a reply with
                        // status S shows it.
                        filterLayout.setVisibility(View.GONE);
                    }

                }catch (Exception e){
                    // Failures are only logged, and the previous list view state remains.
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        // Adds nothing beyond the superclass teardown.
        super.onDestroy();
    }
}
