/*
 * Drives the sign-in, forgot-password, change-password and logout screens against the service that
 * ServiceFixture provides. Each test checks the toasts, the activities started and the login
 * stored in the pref_details preferences. Every test starts either from a freshly set-up
 * MainActivity or from signIn(), which returns the home menu.
 */
package com.ixlevia.orientageapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign in, forgot password, change password and logout. */
public class AccountTest extends ServiceFixture {
    /**
     * Opens pref_details of the Robolectric application, where the assertions expect the screens
     * to have stored userName, userID, name and login_status.
     */
    static SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref_details", Context.MODE_PRIVATE);
    }

    @Test
    public void signingInStoresTheLoginAndOpensTheHomeMenu() {
        DashboardActivity home = signIn();
        assertEquals("acme", login().getString("userName", ""));
        assertEquals("C1001", login().getString("userID", ""));
        assertEquals("Acme Traders LLC", login().getString("name", ""));
        assertTrue(login().getBoolean("login_status", false));
        assertEquals("Acme Traders LLC", ((TextView) home.findViewById(R.id.companyNameTV)).getText().toString());
        // The password must appear in no URL the service received. A form sent through
        // Webservice's POST path travels in the request body, not in the URL.
        assertFalse(service.requestUrls().toString().contains("acme123"));
    }

    @Test
    public void signInAsksForTheFirstEmptyFieldAndAlertsARefusalOrAFailedRequest() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Empty fields are refused before any request is sent, so these two toasts are asserted at
        // once with no waiting.
        main.findViewById(R.id.submitBtn).performClick();
        assertEquals("Please Enter Your User Name", ShadowToast.getTextOfLatestToast());
        type(main, R.id.usernameET, "acme");
        main.findViewById(R.id.submitBtn).performClick();
        assertEquals("Please Enter Your Password", ShadowToast.getTextOfLatestToast());
        type(main, R.id.passwordET, "wrong");
        main.findViewById(R.id.submitBtn).performClick();
        // A wrong password does reach the service, so the answer arrives later and the toast has
        // to be awaited.
        awaitToast("Login Failed");
        // With the service stopped, the request fails. Webservice answers that with its fixed
        // retry toast and does not call back, so no screen is started and no userID is stored.
        service.stop();
        type(main, R.id.passwordET, "acme123");
        main.findViewById(R.id.submitBtn).performClick();
        awaitToast("Sorry.please try again after some time!");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(login().contains("userID"));
    }

    @Test
    public void forgotPasswordSendsTheRequestForAKnownUserOnly() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.forgotpasswordBtn).performClick();
        ForgotPasswordActivity forgot = open(main, ForgotPasswordActivity.class);
        type(forgot, R.id.usernameET, "nobody");
        forgot.findViewById(R.id.submitBtn).performClick();
        // An unknown user name gets the same Login Failed toast as a wrong password. A known user
        // such as bluefin gets the reset message.
        awaitToast("Login Failed");
        type(forgot, R.id.usernameET, "bluefin");
        forgot.findViewById(R.id.submitBtn).performClick();
        awaitToast("Password Reset Request sent to your email ID");
    }

    @Test
    public void changedPasswordIsTheOneThatSignsIn() {
        // Tile 7 of the home menu is Change Password.
        ChangePassActivity change = openTile(signIn(), 7, ChangePassActivity.class);
        type(change, R.id.currentPassET, "acme123");
        type(change, R.id.newPassET, "n3w-pass");
        change.findViewById(R.id.submitBtn).performClick();
        // With the confirm field still empty, the form is refused at once and the toast needs no
        // waiting.
        assertEquals("All Fields Required", ShadowToast.getTextOfLatestToast());
        type(change, R.id.confirmPassET, "other");
        change.findViewById(R.id.submitBtn).performClick();
        // A confirm value that differs from the new password ends in this message, which is
        // awaited.
        awaitToast("Somthing Wrong. Please try again.");
        type(change, R.id.confirmPassET, "n3w-pass");
        change.findViewById(R.id.submitBtn).performClick();
        awaitToast("Password Changed Successfully");
        // Signing in again with the new password shows that the service stored it, and the new
        // password must not appear in any URL either.
        signIn("acme", "n3w-pass");
        assertFalse(service.requestUrls().toString().contains("n3w-pass"));
    }

    @Test
    public void logoutClearsTheStoredLoginAndCancelKeepsIt() {
        DashboardActivity home = signIn();
        // Tile 8 is Logout. Cancel only finishes the logout screen and leaves the stored userID in
        // place.
        LogoutActivity logout = openTile(home, 8, LogoutActivity.class);
        logout.findViewById(R.id.cancelBtn).performClick();
        assertTrue(logout.isFinishing());
        assertEquals("C1001", login().getString("userID", ""));

        logout = openTile(home, 8, LogoutActivity.class);
        logout.findViewById(R.id.logoutBtn).performClick();
        // Logout empties the whole preferences file, not just the login keys, then starts
        // MainActivity and finishes.
        assertTrue(login().getAll().isEmpty());
        Intent next = shadowOf(logout).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logout.isFinishing());
    }
}
