/*
 * Lets a signed-in user change their password. The submit button checks that all three fields are
 * filled, reads the saved user name from the "pref_details" preferences and builds a form-style
 * query with cmd=CHANGE. When app_url reports a connection, it hands that query to
 * changePasswordFn. changePasswordFn sends the query through Webservice and turns the JSON reply's
 * header status into an alert. The toolbar's back icon simply finishes the activity.
 */
package com.ixlevia.orientageapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevia.orientageapp.Volley.App_url;
import com.ixlevia.orientageapp.Volley.Webservice;
import com.ixlevia.orientageapp.util.ConnectionDetector;

import org.json.JSONObject;

public class ChangePassActivity extends AppCompatActivity {
    private ConnectionDetector cd;
    boolean isInternetPresent;
    String userNameStr;
    EditText currentPassET;
    EditText newPassET;
    EditText confirmPassET;
    Button submitBtn;
    Toolbar toolbar;
    TextView title;
    ImageView back;
    /**
     * Shared helper that supplies the connectivity check, the API address and the message alert
     * used throughout this screen.
     */
    App_url app_url=new App_url();
    private SharedPreferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        // Same preferences file DashboardActivity reads; the value stored under "userName" is sent
        // with the request.
        preferences = getSharedPreferences("pref_details", Context.MODE_PRIVATE);
        //---------------------tool bar start-------------------//
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // Blanks the built-in action-bar title so only the custom toolbartitle TextView, set
        // below, shows a heading.
        getSupportActionBar().setTitle("");
        title = findViewById(R.id.toolbartitle);
        back = findViewById(R.id.back);
        currentPassET=findViewById(R.id.currentPassET);
        newPassET=findViewById(R.id.newPassET);
        confirmPassET=findViewById(R.id.confirmPassET);
        //-------------------tool bar end-----------------//
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText("Change Password");
        submitBtn=findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty treats only a zero-length string as empty, so a field holding
                // just spaces passes this check and is sent as typed.
                if (TextUtils.isEmpty(currentPassET.getText().toString())|| TextUtils.isEmpty(confirmPassET.getText().toString())||
                        TextUtils.isEmpty(newPassET.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "All Fields Required", Toast.LENGTH_SHORT).show();
                }else{
                    // The user name is read at submit time from preferences, not from the "userID"
                    // extra DashboardActivity puts on the intent; a missing preference yields an
                    // empty user name.
                    userNameStr = preferences.getString("userName", "");
                    if (app_url.isConnectingToInternet(ChangePassActivity.this)) {

                        Uri.Builder builder = new Uri.Builder();

                        builder.appendQueryParameter("cmd", "CHANGE");
                        builder.appendQueryParameter("username", userNameStr);
                        builder.appendQueryParameter("OldPassword", currentPassET.getText().toString());
                        builder.appendQueryParameter("NewPassword", newPassET.getText().toString());
                        builder.appendQueryParameter("confirmPassword", confirmPassET.getText().toString());

                        // With only query parameters, build().toString() yields
                        // "?cmd=CHANGE&username=...", so removing '?' strips the leading marker.
                        // Values are percent-encoded, so a '?' typed in a password arrives as %3F
                        // and is untouched. Example: user ab, passwords x, y, y gives
                        // cmd=CHANGE&username=ab&OldPassword=x&NewPassword=y&confirmPassword=y.
                        String query = builder.build().toString().replace("?", "");
                        changePasswordFn(query);
                    } else {
                        app_url.internetalert(ChangePassActivity.this, "Please check your internet conncttion");
                    }
                }
            }
        });

    }
    /**
     * Passes the query as a separate argument from the API address, unlike forgotPasswordFn in
     * ForgotPasswordActivity, which appends it to the URL.
     */
    public void changePasswordFn(String query){

        Webservice webService = new Webservice(ChangePassActivity.this);
        webService.calltoapi(app_url.apiURL(), query, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject header = object.getJSONObject("header");

                    // Success is a header.resp_status of "S" in either letter case; any other
                    // status shows the retry message.
                    if (header.getString("resp_status").equalsIgnoreCase("S")) {
                        app_url.internetalert(getApplicationContext(),"Password Changed Successfully");
                    } else {
                        app_url.internetalert(getApplicationContext(),"Somthing Wrong. Please try again.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    app_url.internetalert(getApplicationContext(), "Sorry.please try again after some time!");
                }
            }
        });
    }
}
