/*
 * Shows the payment details screen by inflating its layout; nothing is loaded or bound here.
 */
package com.ixlevia.orientageapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ListPaymentDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_payment_details);

    }
}
