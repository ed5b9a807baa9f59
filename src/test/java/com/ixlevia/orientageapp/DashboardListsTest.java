/*
 * Opens the dashboard from tile 0 and checks its three RecyclerViews: RV3 holds invoices, RV2
 * holds outbound orders and RV1 holds inbound jobs. A second user whose inbound list is answered N
 * shows that list's no-data image, while the outbound list still fills.
 */
package com.ixlevia.orientageapp;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

/** The dashboard's inbound, outbound and invoice lists. */
public class DashboardListsTest extends ServiceFixture {
    @Test
    public void listsLoadInTurnAndARowOpensItsJobStatus() {
        MyDashboardActivity dashboard = openTile(signIn(), 0, MyDashboardActivity.class);
        RecyclerView invoices = dashboard.findViewById(R.id.RV3);
        assertEquals(3, rows(invoices));
        assertEquals("INV-2026-1101", text(invoices, 0, R.id.invoice_no));
        assertEquals("1850.00", text(invoices, 0, R.id.invoice_amt));
        RecyclerView outbound = dashboard.findViewById(R.id.RV2);
        assertEquals(1, rows(outbound));
        assertEquals("SO-4410", text(outbound, 0, R.id.refnodash));
        RecyclerView inbound = dashboard.findViewById(R.id.RV1);
        assertEquals(2, rows(inbound));
        assertEquals("JB24007", text(inbound, 1, R.id.jobnodash));
        // The inbound job at row 1 has no reference number, so refnodash shows a dash.
        assertEquals("-", text(inbound, 1, R.id.refnodash));
        assertEquals("Warehouse Storage", text(inbound, 1, R.id.jobtypedash));

        // Tapping the row's image, not the row itself, starts JobStatusActivity with the job
        // number in the Shipmentid extra.
        inbound.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.inboundImgview).performClick();
        assertEquals("JB24007", started(dashboard, JobStatusActivity.class).getStringExtra("Shipmentid"));
    }

    @Test
    public void aListAnsweredNShowsItsNoDataImageAndTheNextListStillLoads() {
        MyDashboardActivity dashboard = openTile(signIn("bluefin", "blue456"), 0, MyDashboardActivity.class);
        assertEquals(1, rows(dashboard.findViewById(R.id.RV3)));
        // For bluefin, nodataimg1 is shown and RV1 is hidden, yet RV2 still gets its one row, so
        // one empty answer does not stop the later list from loading.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.nodataimg1).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.RV1).getVisibility());
        assertEquals(1, rows(dashboard.findViewById(R.id.RV2)));
        assertEquals(View.GONE, dashboard.findViewById(R.id.nodataimg2).getVisibility());
    }
}
