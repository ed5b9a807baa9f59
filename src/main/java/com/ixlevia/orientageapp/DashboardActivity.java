/*
 * Home screen after login. It shows the company name saved in the "pref_details" preferences and a
 * two-column grid of nine tiles, each built from an icon list and a title list kept in the same
 * order. A RecyclerTouchListener reports the tapped position to a ClickListener whose switch opens
 * the matching screen. Depending on the tile, the intent carries a portal page address built from
 * webUrl and the saved user name, the bare user name, or nothing. The inner adapter binds one
 * title and one icon per position, and onBackPressed needs two presses within three seconds to
 * leave the app.
 */
package com.ixlevia.orientageapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.net.URL;
import java.util.ArrayList;

public class DashboardActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    private SharedPreferences preferences;
    /**
     * Static, so the list outlives this activity; index i must name the same tile here and in
     * catimglist.
     */
    public static ArrayList<String> cattillist = new ArrayList<>();
    /**
     * Set by the first back press and cleared again by a delayed Runnable.
     */
    Boolean doubleBackToExitPressedOnce = false;
    TextView companyNameTV;
    //----Webview url-----
    String webUrl = "http://client-portal.example/webportal_ios/";
    /**
     * Holds the last address or user name built in the tile handler; each case that uses it
     * overwrites it first.
     */
    String finalUrl = "";
    public static ArrayList<Integer> catimglist = new ArrayList<>();
    RecyclerView catrecyclerview;
    CatRecylcerAdapter catRecylcerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        preferences = getSharedPreferences("pref_details", Context.MODE_PRIVATE);
        companyNameTV = findViewById(R.id.companyNameTV);
        companyNameTV.setText(preferences.getString("name", ""));
        catrecyclerview = findViewById(R.id.gridView);
        // Both static lists are cleared before refilling, so recreating the screen does not
        // duplicate tiles and icon i stays paired with title i.
        cattillist.clear();
        catimglist.clear();
        catimglist.add(R.drawable.order);
        catimglist.add(R.drawable.checklist);
        catimglist.add(R.drawable.feedback);
        catimglist.add(R.drawable.worldwide);
        catimglist.add(R.drawable.stock);
        catimglist.add(R.drawable.description);
        catimglist.add(R.drawable.recycle);
        catimglist.add(R.drawable.padlock);
        catimglist.add(R.drawable.logout);
        cattillist.add("Dashboard");
        cattillist.add("New Job Drop Order/Request");
        cattillist.add("Job Status");
        cattillist.add("Track Stock Details");
        cattillist.add("Inventory Report");
        cattillist.add("My Invoices");
        cattillist.add("Payment Details");
        cattillist.add("Change Password");
        cattillist.add("Logout");
        catRecylcerAdapter = new CatRecylcerAdapter(catimglist, cattillist);
        // Two columns, so the nine tiles fill four full rows and one half row.
        catrecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        catrecyclerview.setAdapter(catRecylcerAdapter);
        catrecyclerview.addOnItemTouchListener(new RecyclerTouchListener(DashboardActivity.this,
                catrecyclerview, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // positions follow the order of the tiles added above
                switch (position) {
                    // Dashboard tile: opens MyDashboardActivity with no extras.
                    case 0:
                        finalUrl = "dashboard.aspx?UserID=" + preferences.getString("userName", "");
                        Intent intd = new Intent(DashboardActivity.this, MyDashboardActivity.class);
                        startActivity(intd);
                        break;
                    case 1:
                        // Portal pages are webUrl plus a page name plus UserID; for user name u1
                        // this is webUrl followed by dashboard.aspx?UserID=u1, passed under the
                        // "weburl" key.
                        finalUrl = webUrl + "dashboard.aspx?UserID=" + preferences.getString("userName", "");
                        Intent in = new Intent(DashboardActivity.this, JobDropActivity.class);
                        in.putExtra("weburl", finalUrl);
                        startActivity(in);
                        break;
                    case 2:
                        Intent in1 = new Intent(DashboardActivity.this, JobStatusActivity.class);
                        startActivity(in1);
                        break;
                    case 3:

                        finalUrl = webUrl + "track_status.aspx?UserID=" + preferences.getString("userName", "");
                        Intent in2 = new Intent(DashboardActivity.this, TrackStockActivity.class);
                        in2.putExtra("weburl", finalUrl);
                        startActivity(in2);
                        break;
                    case 4:
                        finalUrl = webUrl + "stock_report.aspx?UserID=" + preferences.getString("userName", "");
                        Intent in3 = new Intent(DashboardActivity.this, InventoryActivity.class);
                        in3.putExtra("weburl", finalUrl);
                        startActivity(in3);
                        break;
                    case 5:
                        // Cases 5 to 7 pass the bare user name under the "userID" key instead of a
                        // page address.
                        finalUrl = preferences.getString("userName", "");
                        Intent in4 = new Intent(DashboardActivity.this, MyInvoiceActivity.class);
                        in4.putExtra("userID", finalUrl);
                        startActivity(in4);
                        break;
                    case 6:
                        finalUrl = preferences.getString("userName", "");
                        Intent in5 = new Intent(DashboardActivity.this, PaymentDetailActivity.class);
                        in5.putExtra("userID", finalUrl);
                        startActivity(in5);
                        break;
                    case 7:
                        finalUrl = preferences.getString("userName", "");
                        Intent in6 = new Intent(DashboardActivity.this, ChangePassActivity.class);
                        in6.putExtra("userID", finalUrl);
                        startActivity(in6);
                        break;
                    case 8:
                        Intent in7 = new Intent(DashboardActivity.this, LogoutActivity.class);
                        startActivity(in7);
                        break;
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    @Override
    public void onBackPressed() {
        // Second press inside the three-second window: finishAffinity finishes this activity and
        // those below it in the same task.
        if (doubleBackToExitPressedOnce) {
            finishAffinity();
        } else {
            Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
            doubleBackToExitPressedOnce = true;
            // Handler() binds to the calling thread's looper, here the main thread, so the flag is
            // reset on the UI thread after 3000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 3000);
        }
    }

    /**
     * Binds the paired title and icon lists to subcat_item cells; it keeps references to the lists
     * it is given, so it shows the static lists' current contents.
     */
    private class CatRecylcerAdapter extends RecyclerView.Adapter<CatRecylcerAdapter.ViewHolder> {


        ArrayList<String> barList = new ArrayList<>();
        ArrayList<Integer> imglist = new ArrayList<>();
        String barurl;
        URL url;

        public CatRecylcerAdapter(ArrayList<Integer> img, ArrayList<String> lst) {
            this.imglist = img;
            this.barList = lst;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView CatName;
            public ImageView CatImg;

            public ViewHolder(View view) {
                super(view);

                CatName = view.findViewById(R.id.subcatnamee);
                CatImg = view.findViewById(R.id.subcatimg);
            }
        }

        @Override
        public CatRecylcerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subcat_item, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Icon and title for a cell come from the same index, so imglist must be at least as
            // long as barList, which sets the item count.
            holder.CatName.setText(barList.get(position).toString());

            // The list holds drawable resource ids, which Picasso loads into the cell's ImageView.
            Picasso.with(DashboardActivity.this).load(imglist.get(position)).into(holder.CatImg);

        }

        @Override
        public int getItemCount() {
            return barList.size();
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;
        }

        @Override
        public int getItemViewType(int i) {
            // Returning the position gives each cell its own view type, so the RecyclerView never
            // reuses one tile's holder at another position.
            return i;
        }

    }
}
