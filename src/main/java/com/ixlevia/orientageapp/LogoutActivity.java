/*
 * Confirms logout. The logout button erases the saved login data and returns to the login screen,
 * and cancel just closes this screen.
 */
package com.ixlevia.orientageapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class LogoutActivity extends AppCompatActivity{
    Button logoutBtn,cancelBtn;
    private Button logout;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        // This is the same preference file that MainActivity fills on login, so clearing it
        // removes userName, userID, name and login_status.
        preferences = getSharedPreferences("pref_details", MODE_PRIVATE);
        logoutBtn =findViewById(R.id.logoutBtn);
        cancelBtn=findViewById(R.id.cancelBtn);
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor = preferences.edit();
                editor.clear();
                // commit writes synchronously, so the cleared values are stored before the login
                // screen starts.
                editor.commit();
                Intent intent = new Intent(LogoutActivity.this, MainActivity.class);
                // With CLEAR_TOP, if a MainActivity is already in the task, the activities above
                // it are closed rather than a new one being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
