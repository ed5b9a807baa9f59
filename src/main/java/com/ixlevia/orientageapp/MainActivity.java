/*
 * Login screen. It checks that both fields are filled and that the App_url connectivity check
 * passes, then encodes the credentials as a form body and hands it to checkLogin. checkLogin sends
 * the body through Webservice. When the response header reports status S, it stores the customer
 * code, name and typed user name in the "pref_details" preferences and opens the dashboard; other
 * outcomes show an alert. Back needs two presses within three seconds to leave the app.
 */
package com.ixlevia.orientageapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

public class MainActivity extends AppCompatActivity  {
    EditText usernameET, passwordET;
    Button submitBtn, forgotPasswordBtn;
    boolean isInternetPresent;
    String userNameStr, passwordStr;
    App_url app_url = new App_url();
    private ConnectionDetector cd;
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        usernameET = findViewById(R.id.usernameET);
        passwordET = findViewById(R.id.passwordET);
        submitBtn = findViewById(R.id.submitBtn);
        forgotPasswordBtn = findViewById(R.id.forgotpasswordBtn);
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        preferences = getSharedPreferences("pref_details", MODE_PRIVATE);
        // The editor is created once here and reused by checkLogin's callback to store the login
        // result.
        editor = preferences.edit();
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The username is checked before the password, so at most one toast appears per
                // click. Only empty text is rejected, so a field of spaces passes.
                if (TextUtils.isEmpty(usernameET.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "Please Enter Your User Name", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(passwordET.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "Please Enter Your Password", Toast.LENGTH_SHORT).show();
                } else {
                    // Kept in fields so the response callback can store the typed user name later.
                    userNameStr = usernameET.getText().toString();
                    passwordStr = passwordET.getText().toString();
                    Context context = MainActivity.this;
                    // Connectivity is checked again at each click instead of relying on the value
                    // read in onCreate.
                    if (App_url.isConnectingToInternet(context)) {
                        Uri.Builder builder = new Uri.Builder();
                        builder.appendQueryParameter("cmd", "LOGIN")
                                .appendQueryParameter("username", userNameStr)
                                .appendQueryParameter("password", passwordStr);
                        // A builder holding only query parameters yields
                        // "?cmd=LOGIN&username=a&password=b". Dropping "?" leaves the encoded form
                        // that is posted to apiURL. A "?" typed by the user is already encoded as
                        // %3F, so it is kept.
                        String myParambody = builder.build().toString().replace("?", "");
                        checkLogin(myParambody);
                    } else {
                        App_url.internetalert(context, "Please check your internet conncttion");
                    }
                }
            }
        });
        forgotPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Sends the encoded body to the URL from apiURL(). All handling of the reply happens in
     * onSuccess, which parses the JSON, saves the user on success and shows an alert otherwise.
     */
    public void checkLogin(String myParambody) {
        new Webservice(this).calltoapi(app_url.apiURL(), myParambody, new Webservice.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject header = new JSONObject(result).getJSONObject("header");
                    String respStatus = header.getString("resp_status");
                    // The comparison ignores case, so "s" also counts as success.
                    if (respStatus.equalsIgnoreCase("S")) {
                        String description = header.getString("description");
                        // The reply is parsed again to read data2. Its custcode is saved as
                        // userID, the value MyDashboardActivity later sends as CODE.
                        JSONObject data2 = new JSONObject(result).getJSONObject("data2");
                        String code = data2.getString("custcode");
                        String customerName = data2.getString("CustomarName");
                        editor.putString("userName",userNameStr);
                        editor.putString("userID", code);
                        editor.putString("name", customerName);
                        editor.putBoolean("login_status", true);
                        // commit stores the values synchronously before DashboardActivity starts,
                        // so that screen can read them at once.
                        editor.commit();
                        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                        startActivity(intent);
                        // Finishing removes the login screen from the back stack, so Back on the
                        // dashboard does not return here.
                        finish();

                    } else {
                        App_url.internetalert(MainActivity.this, "Login Failed"
                        );
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    App_url.internetalert(
                            MainActivity.this, "Sorry.please try again after some time!");
                }
            }
        });
    }

    /**
     * Set by the first Back press and cleared 3000 ms later by the posted Runnable.
     */
    Boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {

            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity.
            finishAffinity();
        } else {
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            doubleBackToExitPressedOnce = true;
            // The Handler is created on the main thread, so the reset runs there. For example,
            // presses at 0 s and 2 s exit, while presses at 0 s and 4 s show the toast twice.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 3000);
        }
    }
}
