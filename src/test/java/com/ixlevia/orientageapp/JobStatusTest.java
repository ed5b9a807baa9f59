/*
 * Walks the job status screen (tile 2). Tapping the job number field starts PickJobNoActivity, the
 * picker is built from that same intent, and a row is picked. The picker's result intent is then
 * fed back through receiveResult so the screen loads that job's history. A second test builds
 * JStatusDetailsActivity with a weburl extra and checks that its WebView loaded that page.
 */
package com.ixlevia.orientageapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job status: picking a job and its history, and the job status web page. */
public class JobStatusTest extends ServiceFixture {
    @Test
    public void pickedJobShowsItsHistoryNewestDayFirst() {
        JobStatusActivity status = openTile(signIn(), 2, JobStatusActivity.class);
        status.findViewById(R.id.jobNoET).performClick();
        Intent request = started(status, PickJobNoActivity.class);
        // The picker is built from the intent the status screen started, so it runs with what that
        // screen sent.
        PickJobNoActivity picker = Robolectric.buildActivity(PickJobNoActivity.class, request).setup().get();
        RecyclerView jobs = picker.findViewById(R.id.recyclerviewdatemag1);
        assertEquals(3, rows(jobs));
        assertEquals("JB24012 Export Clearance", text(jobs, 2, R.id.jobNoTV));
        // The picker returns the whole row text, both the number and the description, in the
        // result extra.
        Intent result = pickJob(picker, jobs, 2);
        assertEquals("JB24012 Export Clearance", result.getStringExtra("result"));

        // Robolectric does not pass results between activities, so the result is handed back
        // manually together with the original request intent.
        shadowOf(status).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("JB24012 Export Clearance", ((TextView) status.findViewById(R.id.jobNoET)).getText().toString());
        RecyclerView history = status.findViewById(R.id.paymentSelectListRV);
        assertEquals(3, rows(history));
        assertEquals(View.GONE, status.findViewById(R.id.noDataImg).getVisibility());
        // History rows come newest first: the 02-12-2026 loading step is row 0, and the job
        // opening is the last row.
        assertEquals("Loaded for Export", text(history, 0, R.id.job_opening));
        assertEquals("02-12-2026 10:00", text(history, 0, R.id.job_date));
        assertEquals("Export Documents Ready", text(history, 1, R.id.bill_test));
        assertEquals("Job Opening", text(history, 2, R.id.thirdopening));
        assertEquals("JB24012", text(history, 2, R.id.thirdjob));
    }

    @Test
    public void webPageScreenLoadsTheGivenPage() {
        // Any page under the service URL works here; the screen must load exactly the weburl
        // extra, with JavaScript on and the title Job Status.
        String page = service.apiUrl() + "cmd=JOB_STATUS";
        JStatusDetailsActivity details = Robolectric.buildActivity(JStatusDetailsActivity.class,
                new Intent().putExtra("weburl", page)).setup().get();
        WebView web = details.findViewById(R.id.webView);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("Job Status", ((TextView) details.findViewById(R.id.toolbartitle)).getText().toString());
    }
}
