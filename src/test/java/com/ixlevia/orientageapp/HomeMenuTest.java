/*
 * Checks the home menu grid: nine tiles in two columns, each tile's label and image, and the
 * screen each tile opens. A second test checks the double Back press that leaves the app, on both
 * the home menu and the sign-in screen.
 */
package com.ixlevia.orientageapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The home menu and leaving the app with Back. */
public class HomeMenuTest extends ServiceFixture {
    @Test
    public void eachTileOpensItsScreen() {
        DashboardActivity home = signIn();
        RecyclerView tiles = home.findViewById(R.id.gridView);
        assertEquals(2, ((GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        // The two arrays run in parallel: names[i] is the label of tile i and screens[i] is the
        // activity its tap starts, so both must follow the menu's order.
        String[] names = {"Dashboard", "New Job Drop Order/Request", "Job Status", "Track Stock Details",
                "Inventory Report", "My Invoices", "Payment Details", "Change Password", "Logout"};
        Class<?>[] screens = {MyDashboardActivity.class, JobDropActivity.class, JobStatusActivity.class,
                TrackStockActivity.class, InventoryActivity.class, MyInvoiceActivity.class,
                PaymentDetailActivity.class, ChangePassActivity.class, LogoutActivity.class};
        assertEquals(names.length, tiles.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            tapRow(tiles, i);
            // The holder is looked up after the tap, so the tile at position i is bound when its
            // label and image are read.
            RecyclerView.ViewHolder tile = tiles.findViewHolderForAdapterPosition(i);
            assertEquals(names[i], ((TextView) tile.itemView.findViewById(R.id.subcatnamee)).getText().toString());
            ImageView image = tile.itemView.findViewById(R.id.subcatimg);
            // A tile's image can arrive after the tile is bound, so the test waits until the
            // ImageView has a drawable.
            await("tile image " + i, () -> image.getDrawable() != null);
            started(home, screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void backTwiceWithinThreeSecondsLeavesTheApp() {
        // The home menu and the sign-in screen follow the same Back rule, so one loop checks both.
        Activity[] screens = {signIn(), Robolectric.setupActivity(MainActivity.class)};
        for (Activity screen : screens) {
            screen.onBackPressed();
            assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
            // Moving the main looper on by 3000 ms lets the first press expire. The second press
            // then only shows the prompt again, and the third, inside the new window, finishes the
            // screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            screen.onBackPressed();
            assertFalse(screen.isFinishing());
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }
}
