/*
 * Checks the stock screens end to end: each test signs in through the sign-in screen, taps a home
 * tile and reads the rows that the screens build from the service's answers. Track stock is read
 * as soon as its screen opens. The inventory report needs a date picked first, and then opens a
 * details screen for that date. Both screens filter their rows by product code or name regardless
 * of case. Both replace the list and filter with a no-data image when the service refuses the
 * request.
 */
package com.ixlevia.orientageapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Track stock, and the inventory report of a chosen date. */
public class StockTest extends ServiceFixture {
    @Test
    public void trackStockListsTheStockWithTheAnswersTimeAndFiltersByCodeOrName() {
        TrackStockActivity track = openTile(signIn(), 3, TrackStockActivity.class);
        RecyclerView stock = track.findViewById(R.id.recyclerviewdatemag);
        assertEquals(3, rows(stock));
        // The service sends the header's Datetime as the time of its answer, formatted dd-MM-yyyy
        // HH:mm, so only the shape of the text can be checked here.
        assertTrue(((TextView) track.findViewById(R.id.update_date)).getText().toString()
                .matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d"));
        assertEquals("Olive Oil 1 L", text(stock, 0, R.id.packName));
        assertEquals("40 CTN", text(stock, 0, R.id.uom));
        assertEquals("480 BTL", text(stock, 0, R.id.uomd));

        type(track, R.id.filter_track_stock, "basmati");
        // Filtering may finish after typing returns, so the test waits for the row count instead
        // of asserting it at once.
        await("name match", () -> stock.getAdapter().getItemCount() == 1);
        assertEquals("RICE-5K", text(stock, 0, R.id.productCode));
        type(track, R.id.filter_track_stock, "tea-");
        // The count is already 1 from the previous filter, so the condition also checks the
        // product code; waiting on the count alone could pass before the new filter takes effect.
        await("code match", () -> stock.getAdapter().getItemCount() == 1 && "TEA-200".equals(text(stock, 0, R.id.productCode)));
        type(track, R.id.filter_track_stock, "none such");
        await("no match", () -> stock.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, track.findViewById(R.id.noDataImg).getVisibility());
    }

    @Test
    public void inventoryReportShowsTheStockOfThePickedDate() {
        InventoryActivity inventory = openTile(signIn(), 4, InventoryActivity.class);
        // The month passed here is 1-based, and pickDate subtracts 1 for the dialog, so 11 is
        // shown as 11 in the field, as in 20/11/2026.
        pickDate(inventory, R.id.stockendDateET, 2026, 11, 20);
        assertEquals("20/11/2026", ((TextView) inventory.findViewById(R.id.stockendDateET)).getText().toString());
        inventory.findViewById(R.id.submitBtn).performClick();
        InventoryDetailsActivity details = open(inventory, InventoryDetailsActivity.class);
        RecyclerView stock = details.findViewById(R.id.recyclerviewdatemag);
        assertEquals(2, rows(stock));
        assertEquals("OIL-1L", text(stock, 0, R.id.productCode));
        assertEquals("480.00", text(stock, 0, R.id.total_qty));
        assertEquals("0.50", text(stock, 0, R.id.total_m3));
        assertEquals("2.00", text(stock, 1, R.id.total_m3));

        type(details, R.id.filter_stock, "BASMATI");
        await("name match", () -> stock.getAdapter().getItemCount() == 1);
        assertEquals("RICE-5K", text(stock, 0, R.id.productCode));
        type(details, R.id.filter_stock, "oil-");
        // As with track stock, the count stays at 1 from the previous filter, so the code is part
        // of the condition.
        await("code match", () -> stock.getAdapter().getItemCount() == 1 && "OIL-1L".equals(text(stock, 0, R.id.productCode)));
    }

    @Test
    public void inventoryWithoutADateAsksForOne() {
        InventoryActivity inventory = openTile(signIn(), 4, InventoryActivity.class);
        inventory.findViewById(R.id.submitBtn).performClick();
        // Without a date the submit still starts the details screen, and the toast is read only
        // after that screen has been started.
        open(inventory, InventoryDetailsActivity.class);
        assertEquals("Please Enter valid Stock Date", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stockAnsweredNShowsTheNoDataImageAndHidesTheFilter() {
        DashboardActivity home = signIn("cedar", "cedar789");
        TrackStockActivity track = openTile(home, 3, TrackStockActivity.class);
        await("track no-data image", () -> track.findViewById(R.id.noDataImg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, track.findViewById(R.id.filter_layout).getVisibility());
        // Builds the details screen straight from an intent, skipping the picker; the date uses
        // the same d/M/yyyy form that the field shows.
        InventoryDetailsActivity details = Robolectric.buildActivity(InventoryDetailsActivity.class,
                new Intent().putExtra("date", "1/12/2026")).setup().get();
        await("inventory no-data image", () -> details.findViewById(R.id.noDataImg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.filter_layout).getVisibility());
    }
}
