/*
 * Lists FAQ article titles fetched once in onCreate and opens the tapped entry. loadFaq requests
 * articles of type "FAQ" with argument "1" and puts the result both in items and in the adapter.
 * onItemClick reads items by position, so the two must hold the same list. Entries whose title
 * contains "客服" open the customer service screen; the others open their content as a URL in the
 * web page.
 */
package com.brivivio.mo2o.mine.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.mine.act.ActData;
import com.brivivio.mo2o.core_model.mine.act.ItemActEntity;
import com.brivivio.mo2o.othermodel.WebCevActivity;
import com.brivivio.mo2o.othermodel.customer.CustomerActivity;

import bolts.Task;

import app.api.ApiClient;
import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.list.ListAdapter2;
import app.task.LoggingContinuation;

import java.util.List;

public class UserFAQActivity extends TitleBarActivity implements AdapterView.OnItemClickListener {

    public static void launch(Context context) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(UserFAQActivity.class));
        context.startActivity(intent);
    }

    public FaqAdapter adapter;
    /**
     * Stays null if the request fails or is not successful, and the list then stays empty.
     */
    public List<ItemActEntity> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_faq);
        initList();
        loadFaq();
    }

    public final void initList() {
        ListView listView = (ListView) findViewById(R.id.list_faq);
        listView.setOnItemClickListener(this);
        adapter = new FaqAdapter();
        listView.setAdapter(adapter);
    }

    public final void loadFaq() {
        ApiClient.getInstance(this)
                .getArticleList("FAQ", "1")
                .continueWith(new LoggingContinuation<ActData, Void>() {
                    @Override
                    public Void onSuccess(ActData data) {
                        // A null or unsuccessful response leaves the list unchanged, with no
                        // message to the user.
                        if (data != null && data.isSucceed()) {
                            items = data.getData();
                            adapter.setItems(items);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An entry's content field holds the URL opened in the web page, and its title becomes the
        // page title.
        String url = items.get(position).getContent();
        String title = items.get(position).getTitle();
        if (title.contains("客服")) {
            CustomerActivity.startCustomerActivity(this, "");
        } else {
            WebCevActivity.start(this, url, title,"3");
        }

    }

    public class FaqAdapter extends ListAdapter2 {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows handed back for reuse are kept; a new row is inflated only when none is given.
            if (null == convertView) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_faq, parent, false);
            }
            ItemActEntity item = (ItemActEntity) getItem(position);
            TextView title = (TextView) convertView.findViewById(R.id.faq_title);
            title.setText(item.getTitle());
            return convertView;
        }
    }
}
