/*
 * On Payment Details (tile 6), submit is refused until a job is picked. The job is then picked
 * through PickPaymentNoActivity and handed back with receiveResult, and the test checks the
 * payments listed and the weburl of the details screen. The second test signs in as cedar, whose
 * pickers are answered with no data.
 */
package com.ixlevia.orientageapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Payment details of a chosen job. */
public class PaymentTest extends ServiceFixture {
    @Test
    public void submitWantsAJobThenPickedJobsPaymentsLoadAndSubmitOpensTheirDetails() {
        PaymentDetailActivity payments = openTile(signIn(), 6, PaymentDetailActivity.class);
        payments.findViewById(R.id.submitBtn).performClick();
        assertEquals("Choose Job no.", ShadowToast.getTextOfLatestToast());
        // The refusal shows only a toast and starts no activity.
        assertNull(shadowOf(payments).getNextStartedActivity());

        payments.findViewById(R.id.jobNoET).performClick();
        Intent request = started(payments, PickPaymentNoActivity.class);
        PickPaymentNoActivity picker = Robolectric.buildActivity(PickPaymentNoActivity.class, request).setup().get();
        RecyclerView jobs = picker.findViewById(R.id.recyclerviewdatemag);
        assertEquals(2, rows(jobs));
        // The payments for the job in picker row 0 load once its result is delivered.
        shadowOf(payments).receiveResult(request, Activity.RESULT_OK, pickJob(picker, jobs, 0));
        RecyclerView list = payments.findViewById(R.id.paymentSelectListRV);
        assertEquals(2, rows(list));
        assertEquals(View.GONE, payments.findViewById(R.id.noDataImg).getVisibility());
        assertEquals("PAY-5108", text(list, 1, R.id.payment_no));
        assertEquals("14-11-2026", text(list, 1, R.id.invoice_date));
        // The amount is shown in the view with id startTime, and the payment type in modulename.
        assertEquals("420.50", text(list, 1, R.id.startTime));
        assertEquals("Cheque", text(list, 1, R.id.modulename));

        payments.findViewById(R.id.submitBtn).performClick();
        Intent details = started(payments, ListPaymentDetailsActivity.class);
        assertEquals("null&Keyb=JB24001 Import Clearance", details.getStringExtra("weburl"));
    }

    @Test
    public void pickersAnsweredNShowTheirNoDataImage() {
        signIn("cedar", "cedar789");
        // Each picker is set up directly with no intent. For cedar, the two pickers use different
        // toast wording, but each shows its no-data image.
        PickJobNoActivity jobs = Robolectric.setupActivity(PickJobNoActivity.class);
        awaitToast("No Records Found");
        assertEquals(View.VISIBLE, jobs.findViewById(R.id.noDataImg5).getVisibility());
        PickPaymentNoActivity payments = Robolectric.setupActivity(PickPaymentNoActivity.class);
        awaitToast("No Value Found");
        assertEquals(View.VISIBLE, payments.findViewById(R.id.noDataImg).getVisibility());
    }
}
