/*
 * Fills in and submits the job drop order form (tile 1), then checks the order in which it asks
 * for empty fields and the case where its job type and location lists never loaded. It also opens
 * the job list fragment with the floating button to check its rows, status colours and empty
 * state. form() waits for the location spinner's adapter because the lists come from the service
 * after the screen opens.
 */
package com.ixlevia.orientageapp;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The new job drop order form and the job list it opens. */
public class JobDropTest extends ServiceFixture {
    static JobDropActivity form(DashboardActivity home) {
        JobDropActivity form = openTile(home, 1, JobDropActivity.class);
        Spinner locations = form.findViewById(R.id.locationSpinner);
        await("locations", () -> locations.getAdapter() != null);
        return form;
    }

    /**
     * Waits for the fragment tagged JobOrderListFragment.TAG to be attached before reading
     * newJobRV from its view.
     */
    static RecyclerView jobList(JobDropActivity form) {
        form.findViewById(R.id.floatbtn).performClick();
        await("job list", () -> form.getSupportFragmentManager().findFragmentByTag(JobOrderListFragment.TAG) != null);
        return form.getSupportFragmentManager().findFragmentByTag(JobOrderListFragment.TAG).getView().findViewById(R.id.newJobRV);
    }

    @Test
    public void submittedOrderIsSavedAndListed() {
        JobDropActivity form = form(signIn());
        // For acme, the customer name and delivery address are already filled in when the form
        // opens.
        assertEquals("Acme Traders LLC", ((TextView) form.findViewById(R.id.customerName)).getText().toString());
        assertEquals("Warehouse 7, Industrial Area 3, Sharjah",
                ((TextView) form.findViewById(R.id.deliveryAddress)).getText().toString());
        ((Spinner) form.findViewById(R.id.jobTypeSpinner)).setSelection(3);
        ((Spinner) form.findViewById(R.id.locationSpinner)).setSelection(2);
        type(form, R.id.containerCount, "2");
        type(form, R.id.customerOrderNo, "PO-90001");
        type(form, R.id.remarks, "Handle with care");
        // A spinner selection may settle only after layout, so the test waits until location
        // position 2 holds before submitting.
        await("selection", () -> ((Spinner) form.findViewById(R.id.locationSpinner)).getSelectedItemPosition() == 2);
        form.findViewById(R.id.submitBtn).performClick();
        awaitToast("Success");

        RecyclerView jobs = jobList(form);
        // The new order appears as the fourth row, after acme's three existing jobs. Job type
        // position 3 shows as Local Transport, and the new order starts as PENDING.
        assertEquals(4, rows(jobs));
        assertEquals("JB24016", text(jobs, 3, R.id.job_no));
        assertEquals("Local Transport", text(jobs, 3, R.id.job_type));
        assertEquals("PENDING", text(jobs, 3, R.id.job_status));
    }

    @Test
    public void submitAsksForTheFirstEmptyFieldInOrder() {
        JobDropActivity form = form(signIn());
        String[] toasts = {"Please Enter Container Count", "Please Enter Order No.", "Please Enter Delivery Address",
                "Please Enter Remark"};
        int[] fields = {R.id.containerCount, R.id.customerOrderNo, R.id.deliveryAddress, R.id.remarks};
        // The address field starts filled, so it is cleared here to make its own prompt come up in
        // turn.
        type(form, R.id.deliveryAddress, "");
        // Each pass fills in the field that was just asked for, so the next click reaches the next
        // empty field: count, then order number, then address, then remark.
        for (int i = 0; i < fields.length; i++) {
            form.findViewById(R.id.submitBtn).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            type(form, fields[i], "x");
        }
    }

    @Test
    public void submitWithoutTheListsAsksForAJobTypeAndLocation() throws Exception {
        DashboardActivity home = signIn();
        // The service is stopped before the form opens, so both list requests fail with the retry
        // toast. When it is started again the spinners stay empty, and a submit with every text
        // field filled still asks for a job type and location.
        service.stop();
        JobDropActivity form = openTile(home, 1, JobDropActivity.class);
        awaitToast("Sorry.please try again after some time!");
        startService();
        type(form, R.id.containerCount, "1");
        type(form, R.id.customerOrderNo, "PO-90002");
        type(form, R.id.deliveryAddress, "Gate 2");
        type(form, R.id.remarks, "Fragile");
        form.findViewById(R.id.submitBtn).performClick();
        assertEquals("Please Select Job Type and Location", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jobListShowsEachStatusInItsColour() {
        RecyclerView jobs = jobList(form(signIn()));
        assertEquals(3, rows(jobs));
        assertEquals("JB24001", text(jobs, 0, R.id.job_no));
        assertEquals("02-11-2026", text(jobs, 0, R.id.createDate));
        TextView complete = jobs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.job_status);
        assertEquals("COMPLETE", complete.getText().toString());
        // The expected status colours are #0D370D for COMPLETE and #FF3B30 for PENDING.
        assertEquals(Color.parseColor("#0D370D"), complete.getCurrentTextColor());
        TextView pending = jobs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.job_status);
        assertEquals("PENDING", pending.getText().toString());
        assertEquals(Color.parseColor("#FF3B30"), pending.getCurrentTextColor());
    }

    @Test
    public void jobListAnsweredNShowsTheNoDataImage() {
        // cedar's job list is answered N, so the fragment shows noDataImg.
        JobDropActivity form = form(signIn("cedar", "cedar789"));
        jobList(form);
        View noData = form.getSupportFragmentManager().findFragmentByTag(JobOrderListFragment.TAG).getView().findViewById(R.id.noDataImg);
        await("no-data image", () -> noData.getVisibility() == View.VISIBLE);
    }
}
