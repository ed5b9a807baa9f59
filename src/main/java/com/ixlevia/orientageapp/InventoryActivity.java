/*
 * Lets the user pick a stock date and then opens InventoryDetailsActivity for that date. onCreate
 * reads the incoming "weburl" extra. Tapping the date field opens a picker that writes the chosen
 * day as day/month/year text. The submit button appends that text to the URL as a Keyb parameter
 * and forwards both the longer URL and the raw date text. Submitting with an empty field still
 * starts the next screen, and that screen is where the empty-date check happens.
 */
package com.ixlevia.orientageapp;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

public class InventoryActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView title;
    String titlevalues, weburl;
    ImageView back;
    Button submitBtn;
    String passUrlStr;
    EditText dateET;
    ProgressDialog mProgress;
    /**
     * These hold the current year, month and day, captured each time the picker opens; they only
     * set the dialog's first selection.
     */
    private int mYear, mMonth, mDay;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // The action bar's own title is blanked so that only the custom toolbartitle TextView
        // shows a title.
        getSupportActionBar().setTitle("");
        title = findViewById(R.id.toolbartitle);
        back = findViewById(R.id.inventory_back);
        submitBtn = findViewById(R.id.submitBtn);
        dateET = findViewById(R.id.stockendDateET);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        weburl = intent.getStringExtra("weburl");
        title.setText("Inventory Report");
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pickedDate = dateET.getText().toString();
                // The URL copy is trimmed but pickedDate is not, so leading or trailing spaces
                // reach only the "date" extra.
                passUrlStr = weburl + "&Keyb=" + dateET.getText().toString().trim();
                Intent i = new Intent(InventoryActivity.this, InventoryDetailsActivity.class);
                i.putExtra("weburl", passUrlStr);
                i.putExtra("date", pickedDate);
                startActivity(i);
            }
        });
        dateET.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                // The picker opens on today's date, and its listener overwrites the field each
                // time a day is confirmed.
                DatePickerDialog datePickerDialog = new DatePickerDialog(InventoryActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, hence the +1: day 5 of month index 2
                                // becomes "5/3/" followed by the year, with no zero padding.
                                dateET.setText(dayOfMonth + "/"
                                        + (monthOfYear + 1) + "/" + year);
                            }
                        }, mYear, mMonth, mDay);
                // Capping the picker at the current time keeps future dates from being chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
    }
}
