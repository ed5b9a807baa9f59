/*
 * Screen for requesting a password reset. The submit button requires a user name, builds a query
 * from cmd=FORGET and that name, and passes it to forgotPasswordFn when app_url reports a
 * connection; the go-back button finishes the activity. forgotPasswordFn appends the query to the
 * API address, sends it through Webservice, and shows an alert chosen from the JSON reply's header
 * status.
 */
package com.ixlevia.orientageapp;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixlevia.orientageapp.Volley.App_url;
import com.ixlevia.orientageapp.Volley.Webservice;
import com.ixlevia.orientageapp.util.ConnectionDetector;

import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity {
    private ConnectionDetector cd;
    boolean isInternetPresent;
    String userNameStr;
    EditText usernameET;
    Button submitBtn;
    Button goBackBtn;
    App_url app_url=new App_url();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        usernameET=findViewById(R.id.usernameET);
        submitBtn=findViewById(R.id.submitBtn);
        goBackBtn=findViewById(R.id.gobackBtn);
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a zero-length name is rejected; a name of spaces passes and is sent as
                // typed.
                if (TextUtils.isEmpty(usernameET.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "Please Enter Your User Name", Toast.LENGTH_SHORT).show();
                }else{
                    userNameStr = usernameET.getText().toString();
                    if (app_url.isConnectingToInternet(ForgotPasswordActivity.this)) {

                        Uri.Builder builder = new Uri.Builder();

                        builder.appendQueryParameter("cmd", "FORGET");
                        builder.appendQueryParameter("username", userNameStr);
                        // Strips the leading '?' from "?cmd=FORGET&username=..."; a '?' inside the
                        // name is already encoded as %3F. For user ab the query is
                        // cmd=FORGET&username=ab.
                        String query = builder.build().toString().replace("?", "");
                        forgotPasswordFn(query);
                    } else {
                        app_url.internetalert(ForgotPasswordActivity.this, "Please check your internet conncttion");
                    }
                }
            }
        });
        goBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    public void forgotPasswordFn(String query){

        Webservice webService = new Webservice(ForgotPasswordActivity.this);
        // The query is joined directly onto app_url.apiURL() with no separator added here, unlike
        // changePasswordFn, which passes it as its own argument.
        webService.calltoapi(app_url.apiURL() + query, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject header = object.getJSONObject("header");
                    // Status "S" in either letter case means the reset request was accepted; any
                    // other status shows a failure alert.
                    if (header.getString("resp_status").equalsIgnoreCase("S")) {
                        app_url.internetalert(getApplicationContext(), "Password Reset Request sent to your email ID");
                    } else {
                        app_url.internetalert(getApplicationContext(), "Login Failed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    app_url.internetalert(getApplicationContext(), "Sorry.please try again after some time!");
                }
            }
        });
    }
}
