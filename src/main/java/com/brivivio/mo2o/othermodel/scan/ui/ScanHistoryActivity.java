/*
 * Shows the scan history as a vertical list, with one inflated row for each entry pulled from a
 * ScanHistory created in onCreate, or an empty-state view when it holds none. Tapping a row reads
 * the entry back from the row's tag and opens that product's detail page.
 */
package com.brivivio.mo2o.othermodel.scan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import app.core.page.TitleBarActivity;
import app.scan.handler.ScanHistory;
import app.scan.handler.ScanHistory.ScanHistoryEntry;

public class ScanHistoryActivity extends TitleBarActivity {

    public ScanHistory history;

    public LinearLayout listLayout;

    public static void onHistoryItemSelected(ScanHistoryActivity self, ScanHistoryEntry entry) {
        self.openGoodsDetail(entry);
    }

    public final void populateList() {
        // With no entries the empty view is shown and no rows are added; otherwise the empty view
        // keeps the visibility the layout gives it.
        if (history.size() == 0) {
            findViewById(R.id.view_empty).setVisibility(View.VISIBLE);
            return;
        }

        ScanHistoryEntry entry = history.next();
        // The loop ends at the first null from next(), and each non-null entry becomes one row
        // appended in order.
        while (entry != null) {
            View view = getLayoutInflater().inflate(R.layout.item_scan, null);

            ImageView imageView = (ImageView) view.findViewById(R.id.item_image);
            TextView title = (TextView) view.findViewById(R.id.txt_title);
            TextView txtDesc = (TextView) view.findViewById(R.id.txt_code);

            title.setText(entry.goodsName);
            txtDesc.setText(entry.goodsSn);
            ImageLoader.display(imageView, entry.goodsImageUrl);

            // The entry is stored as the row's tag so the click handler can recover it without a
            // separate list; a null tag or a tag of another type is skipped.
            view.setTag(entry);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() == null) {
                        return;
                    }

                    ScanHistoryEntry selected = null;
                    try {
                        selected = (ScanHistoryEntry) v.getTag();
                        onHistoryItemSelected(ScanHistoryActivity.this, selected);
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
            });

            listLayout.addView(view);

            entry = history.next();
        }
    }

    public final void openGoodsDetail(ScanHistoryEntry entry) {
        GoodsDetailActivity.startFromProductSn(this, entry.productSn, entry.goodsId, "-1");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_history);

        // history must exist and listLayout must be bound before populateList runs, since it reads
        // both.
        history = new ScanHistory(this);
        listLayout = (LinearLayout) findViewById(R.id.scan_history_linear_list);

        populateList();
    }

}
