/*
 * Picks a from date and a to date on My Invoices (tile 5), submits, and checks the rows listed and
 * the text filter over them. A second test checks the toasts for missing dates and the empty-range
 * state.
 */
package com.ixlevia.orientageapp;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My invoices between two dates. */
public class InvoiceTest extends ServiceFixture {
    @Test
    public void invoicesBetweenThePickedDatesAreListedAndFiltered() {
        MyInvoiceActivity invoices = openTile(signIn(), 5, MyInvoiceActivity.class);
        // The date field shows two-digit day, then month, then year, so 2026, 12, 5 reads
        // 05-12-2026.
        pickDate(invoices, R.id.ED1, 2026, 11, 10);
        pickDate(invoices, R.id.ED2, 2026, 12, 5);
        assertEquals("10-11-2026", ((TextView) invoices.findViewById(R.id.ED1)).getText().toString());
        assertEquals("05-12-2026", ((TextView) invoices.findViewById(R.id.ED2)).getText().toString());
        invoices.findViewById(R.id.SubmitButton).performClick();
        RecyclerView list = invoices.findViewById(R.id.invoiceRV);
        assertEquals(3, rows(list));
        // Row 1 of the range is INV-2026-1117: type Storage, date 30-11-2026 and amount 735.25,
        // all kept as text.
        assertEquals("INV-2026-1117", text(list, 1, R.id.invoice_no));
        assertEquals("Storage", text(list, 1, R.id.invoice_type));
        assertEquals("30-11-2026", text(list, 1, R.id.invoice_date));
        assertEquals("735.25", text(list, 1, R.id.invoice_amt));

        // The filter matches on the invoice type as well as the number: transp leaves only
        // INV-2026-1203, and -1101 leaves the one row whose type is Clearance.
        type(invoices, R.id.filter_invoice, "transp");
        // The filtered list can update after typing, so the row count is awaited rather than
        // asserted at once.
        await("type match", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("INV-2026-1203", text(list, 0, R.id.invoice_no));
        type(invoices, R.id.filter_invoice, "-1101");
        await("number match", () -> list.getAdapter().getItemCount() == 1 && "Clearance".equals(text(list, 0, R.id.invoice_type)));
    }

    @Test
    public void missingDatesAreAskedForAndAnEmptyRangeShowsTheNoDataImage() {
        MyInvoiceActivity invoices = openTile(signIn(), 5, MyInvoiceActivity.class);
        invoices.findViewById(R.id.SubmitButton).performClick();
        // Both dates are checked before any request, the from date first, so each toast is
        // asserted with no waiting.
        assertEquals("Please Enter valid From Date", ShadowToast.getTextOfLatestToast());
        pickDate(invoices, R.id.ED1, 2026, 12, 6);
        invoices.findViewById(R.id.SubmitButton).performClick();
        assertEquals("Please Enter valid To Date", ShadowToast.getTextOfLatestToast());
        pickDate(invoices, R.id.ED2, 2026, 12, 31);
        invoices.findViewById(R.id.SubmitButton).performClick();
        // A range with no invoices shows nodataimg and hides the filter box.
        await("no-data image", () -> invoices.findViewById(R.id.nodataimg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, invoices.findViewById(R.id.filter_layout).getVisibility());
    }
}
