package com.ixlevia.orientageapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlevia.orientageapp.Volley.App_url;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.StandInService;

/**
 * Runs each test against a fresh stand-in service on a free loopback port, and drives the screens
 * as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceFixture {
    StandInService service;

    @Before
    public void startService() throws Exception {
        service = new StandInService(0);
        System.setProperty(App_url.API_URL_PROPERTY, service.apiUrl());
    }

    @After
    public void stopService() {
        service.stop();
    }

    /**
     * Runs the main looper, where Volley and Picasso answer, with its clock keeping pace with real
     * time, until the condition holds; 10 s at most.
     */
    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("waited 10 s for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in as acme through the sign-in screen and returns the home menu it opens. */
    static DashboardActivity signIn() {
        return signIn("acme", "acme123");
    }

    static DashboardActivity signIn(String username, String password) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        type(main, R.id.usernameET, username);
        type(main, R.id.passwordET, password);
        main.findViewById(R.id.submitBtn).performClick();
        return open(main, DashboardActivity.class);
    }

    /** Taps the home menu's tile at the position and starts the screen it opens. */
    static <T extends Activity> T openTile(DashboardActivity home, int position, Class<T> screen) {
        tapRow(home.findViewById(R.id.gridView), position);
        return open(home, screen);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the activity to start the given screen, and returns the intent it used. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent[] started = new Intent[1];
        await(screen.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Waits for the activity to start the given screen, then starts it with that intent. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** Waits for the list's rows, and returns how many there are. */
    static int rows(RecyclerView list) {
        await("rows", () -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getAdapter().getItemCount();
    }

    /** The text of a view in the row at the position. */
    static String text(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Picks a date in the date dialog that the field opens. */
    static void pickDate(Activity activity, int field, int year, int month, int day) {
        activity.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the job no at the position on a picker screen, and returns the result it hands back. */
    static Intent pickJob(Activity picker, RecyclerView list, int position) {
        rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.jobNoTV).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    /** Taps the row at the position with a finger down and up, as on a screen. */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
