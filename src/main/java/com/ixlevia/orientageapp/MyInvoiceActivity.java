/*
 * Lets the user pick a from and to date, fetches their invoices for that range with the MYINVOICE
 * command and lists them, optionally narrowed by a search text. Both date fields open a date
 * picker that writes a dd-MM-yyyy string back into the field. The submit button and every edit of
 * the filter field first check that both date fields are filled, then call the api. Both request
 * paths rebuild the one invoice list that the adapter was given, then reattach the adapter so the
 * list redraws. The filter box and the list are shown on a success status and hidden on a no-data
 * status.
 */
package com.ixlevia.orientageapp;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlevia.orientageapp.Volley.App_url;
import com.ixlevia.orientageapp.Volley.Webservice;
import com.ixlevia.orientageapp.modal.InvoiceListModalClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyInvoiceActivity extends AppCompatActivity {

    Button button;
    EditText editText1,editText2;
    EditText filterInvoice;
    ImageView noDataImg;
    App_url app_url = new App_url();
    /**
     * One calendar is shared by both pickers, so each picker opens on the date last chosen in
     * either field; onDateSet overwrites it before the label is formatted from it.
     */
    final Calendar myCalendar = Calendar.getInstance();
    RecyclerView invoiceRV;
    /**
     * The same list instance is handed to the adapter in onCreate, and the api callbacks clear and
     * refill it in place rather than replacing it, so the adapter always reads the current rows.
     */
    ArrayList<InvoiceListModalClass> invoiceListModalClasses;
    private MyInvoiceAdapter myInvoiceAdapter;
    private SharedPreferences preferences;
ImageView back;
/**
 * Set by each date field's click so the one shared date listener knows which field to fill.
 */
String sts;
ArrayList<String> invoiceNo;
LinearLayout filterLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invoice);

        button = findViewById(R.id.SubmitButton);
        editText1 = findViewById(R.id.ED1);
        editText2 = findViewById(R.id.ED2);
        noDataImg = findViewById(R.id.nodataimg);
        invoiceRV = findViewById(R.id.invoiceRV);
        filterInvoice = findViewById(R.id.filter_invoice);
        filterLayout = findViewById(R.id.filter_layout);
        back = findViewById(R.id.NB);
        // The userID stored here is sent as CODE on every invoice request; if it is absent, an
        // empty string is sent.
        preferences = getApplication().getSharedPreferences("pref_details", MODE_PRIVATE);

        invoiceRV.setHasFixedSize(true);
        invoiceRV.setLayoutManager(new LinearLayoutManager(MyInvoiceActivity.this));

        invoiceListModalClasses = new ArrayList<>();
        // The adapter is not attached yet; it is first set on the view when a response arrives, so
        // the list stays empty until then.
        myInvoiceAdapter = new MyInvoiceAdapter(MyInvoiceActivity.this,invoiceListModalClasses);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invoiceApi();
            }
        });

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                // The From field's click sets the From Date marker; any other value, including To
                // Date or an unset marker, makes the listener write to the To field.
                if (sts == "From Date") {
                    updateLabel();
                }else{
                    updateLabel1();
                }
            }
        };

        editText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sts = "From Date";
                new DatePickerDialog(MyInvoiceActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        editText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sts = "To Date";
                new DatePickerDialog(MyInvoiceActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        filterInvoice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke sends a new request and filters its
                // fresh result; while a date is missing, each keystroke shows a toast instead.
                invoiceSearchApi(s.toString());
            }
        });
    }

    /**
     * Search path: checks the From date first, then the To date, and passes the text on only when
     * both are non-empty.
     */
    private void invoiceSearchApi(String searchtxt) {
        String fromDate = editText1.getText().toString();
        String toDate = editText2.getText().toString();

        if (fromDate.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please Enter valid From Date", Toast.LENGTH_SHORT).show();
        } else if (toDate.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please Enter valid To Date", Toast.LENGTH_SHORT).show();
        } else {
            searchApiCall(fromDate,toDate,searchtxt);
        }
    }

    private void filter(String s) {
        ArrayList<String> newList = new ArrayList<>();
        for (String i: invoiceNo){
            if (i.toLowerCase().contains(s.toLowerCase())){
                newList.add(i);
            }
        }
    }

    /**
     * Submit path: the same two checks in the same order, then a request with no text filter.
     */
    private void invoiceApi() {
        String fromDate = editText1.getText().toString();
        String toDate = editText2.getText().toString();

        if (fromDate.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please Enter valid From Date", Toast.LENGTH_SHORT).show();
        } else if (toDate.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please Enter valid To Date", Toast.LENGTH_SHORT).show();
        } else {
            apicall(fromDate,toDate);
        }
    }

    /**
     * Sends the same MYINVOICE request as apicall; the search text is not sent to the server and
     * is applied to the returned rows here.
     */
    private void searchApiCall(String fromdate, String todate, String searchtxt) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("cmd", "MYINVOICE")
                .appendQueryParameter("CODE", preferences.getString("userID", ""))
                .appendQueryParameter("log","S")
                .appendQueryParameter("fromDate",fromdate)
                .appendQueryParameter("toDate",todate);
        // query string without the leading '?', appended to the api url
        String URL = builder.build().toString().replace("?", "");
        Webservice service = new Webservice(MyInvoiceActivity.this);
        service.calltoapi(app_url.apiURL() + URL, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject header = json.getJSONObject("header");
                    String respstatus = header.getString("resp_status");
                    // "S" rebuilds the list and "N" shows the no-data image; any other status
                    // leaves the screen unchanged.
                    if (respstatus.equalsIgnoreCase("S")) {
                        invoiceListModalClasses.clear();
                        noDataImg.setVisibility(View.GONE);
                        // The filter box stays visible on success even when no row matches, so the
                        // user can change the text.
                        filterLayout.setVisibility(View.VISIBLE);
                        invoiceRV.setVisibility(View.VISIBLE);
                        // getString throws when a row lacks a key and jumps to the catch, so later
                        // rows are not read. The catch shows the rows read so far and alerts.
                        JSONArray jsonArray = json.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            InvoiceListModalClass invoice = new InvoiceListModalClass();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // A row is kept when its invoiceNo contains the text ignoring case,
                            // otherwise when its type does; for example text "tax" keeps a row of
                            // type "TAX INVOICE". An empty text keeps every row, since
                            // contains("") is true.
                            if (jsonObject.getString("invoiceNo").toLowerCase().contains(searchtxt.toLowerCase())){
                                invoice.setInvoiceType(jsonObject.getString("type"));
                                invoice.setInvoiceDate(jsonObject.getString("invoiceDate"));
                                invoice.setInvoiceNo(jsonObject.getString("invoiceNo"));
                                invoice.setInvoiceAmount(jsonObject.getString("AllTotal"));
                                invoiceListModalClasses.add(invoice);
                            }else if (jsonObject.getString("type").toLowerCase().contains(searchtxt.toLowerCase())){
                                invoice.setInvoiceType(jsonObject.getString("type"));
                                invoice.setInvoiceDate(jsonObject.getString("invoiceDate"));
                                invoice.setInvoiceNo(jsonObject.getString("invoiceNo"));
                                invoice.setInvoiceAmount(jsonObject.getString("AllTotal"));
                                invoiceListModalClasses.add(invoice);
                            }
                        }
                        // With no matching rows the list is hidden and the no-data image shown,
                        // but the filter box stays visible.
                        if (invoiceListModalClasses.size()==0){
                            noDataImg.setVisibility(View.VISIBLE);
                            invoiceRV.setVisibility(View.GONE);
                        }
                        // Setting the adapter again makes the RecyclerView rebind every row from
                        // the refilled list.
                        invoiceRV.setAdapter(myInvoiceAdapter);
                    }else if(respstatus.equalsIgnoreCase("N")){
                        noDataImg.setVisibility(View.VISIBLE);
                        invoiceRV.setVisibility(View.GONE);
                        filterLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rebinding here shows whatever rows were added before the exception.
                    invoiceRV.setAdapter(myInvoiceAdapter);
                    App_url.internetalert(getApplicationContext(), "Sorry.please try again after some time!");
                }
            }
        });
    }

    /**
     * Loads every row in the date range with no text filter, sharing the list and views with
     * searchApiCall.
     */
    private void apicall(String fromdate, String todate) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("cmd", "MYINVOICE")
                .appendQueryParameter("CODE", preferences.getString("userID", ""))
                .appendQueryParameter("log","S")
                .appendQueryParameter("fromDate",fromdate)
                .appendQueryParameter("toDate",todate);
        // query string without the leading '?', appended to the api url
        String URL = builder.build().toString().replace("?", "");
        Webservice service = new Webservice(MyInvoiceActivity.this);
        service.calltoapi(app_url.apiURL() + URL, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject header = json.getJSONObject("header");
                    String respstatus = header.getString("resp_status");
                    if (respstatus.equalsIgnoreCase("S")) {
                        invoiceListModalClasses.clear();
                        noDataImg.setVisibility(View.GONE);
                        filterLayout.setVisibility(View.VISIBLE);
                        invoiceRV.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = json.getJSONArray("list");
                        // Every row is copied; with status S and an empty array the list is shown
                        // empty and the no-data image stays hidden.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            InvoiceListModalClass invoice = new InvoiceListModalClass();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            invoice.setInvoiceType(jsonObject.getString("type"));
                            invoice.setInvoiceDate(jsonObject.getString("invoiceDate"));
                            invoice.setInvoiceNo(jsonObject.getString("invoiceNo"));
                            invoice.setInvoiceAmount(jsonObject.getString("AllTotal"));
                            invoiceListModalClasses.add(invoice);
                        }
                        invoiceRV.setAdapter(myInvoiceAdapter);
                    }else if(respstatus.equalsIgnoreCase("N")){
                        noDataImg.setVisibility(View.VISIBLE);
                        invoiceRV.setVisibility(View.GONE);
                        filterLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    invoiceRV.setAdapter(myInvoiceAdapter);
                    App_url.internetalert(getApplicationContext(), "Sorry.please try again after some time!");
                }
            }
        });
    }

    /**
     * Formats the shared calendar as day-month-year with the US locale so the digits are ASCII;
     * this text is later sent unchanged as fromDate.
     */
    private void updateLabel() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editText1.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Same formatting for the To field; its text is sent as toDate.
     */
    private void updateLabel1() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editText2.setText(sdf.format(myCalendar.getTime()));
    }
}
