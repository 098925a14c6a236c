/*
 * Search page with a keyword box, a hot-search list from the server and a recent-history panel
 * backed by CommentRecord entries in CommentRepository, stored per member id. Every search path
 * ends in search(), which saves the keyword to history, logs it and opens GoodsSearchListActivity
 * with the brand id from the launching intent. The history panel fades in when the box's trimmed
 * text is empty and the member has records, and fades out otherwise or after a search, a pick or a
 * clear. historyList stays one list object that reloadHistory refills in place.
 */
package com.brivivio.mo2o.goods.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.search.HotSearchResult;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.goods.goodslist.GoodsSearchListActivity;
import com.brivivio.mo2o.goods.search.widget.SearchHistoryView;

import bolts.Task;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.comment.store.CommentRecord;
import app.comment.store.CommentRepository;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.anim.AnimUtils;
import app.task.StringContinuation;
import app.list.ListAdapter2;
import app.core.ui.common.json.JsonUtils;

public class SearchActivity extends TitleBarActivity implements View.OnClickListener,
        TextView.OnEditorActionListener, TextWatcher, View.OnFocusChangeListener {

    /**
     * Page and size for the hot-search request: the first page, with up to 5 keywords.
     */
    public String pageNum = "1";
    public String pageSize = "5";

    /**
     * Brand id passed on to the result list; onCreate replaces it with the "brandId" extra, using
     * "1" as the default.
     */
    public String brandId = "1";

    public EditText keywordInput;
    public ImageView searchButton;
    public ImageView deleteButton;
    public ListView hotListView;

    public List<HotSearchResult.DataEntity> hotList;
    public HotGoodsAdapter hotAdapter;
    public HistoryAdapter historyAdapter;
    public SearchHistoryView historyView;
    public List<CommentRecord> historyList;
    /**
     * Format for the stime field written with each saved history record.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static SearchHistoryView getHistoryView(SearchActivity activity) {
        return activity.historyView;
    }

    public final void initHistoryView() {
        this.historyView = findViewById(R.id.search_history);
        UserInfosGeter userInfos = UserLoginManager.getInstance(this).getUserInfosGeter();
        // listRecent is asked for 5 records of the current member; reloadHistory later refills
        // this same list.
        this.historyList = CommentRepository.getInstance().listRecent(userInfos.getMemberId(), 5);
        this.historyAdapter = new HistoryAdapter();
        this.historyAdapter.setItems(this.historyList);

        this.historyView.setAdapter(this.historyAdapter);
        this.historyView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String searchKey = ((CommentRecord) historyAdapter.getItem(position)).getComment();
                keywordInput.setText(searchKey);
                keywordInput.setFocusable(true);
                keywordInput.setFocusableInTouchMode(true);
                keywordInput.requestFocus();
                keywordInput.setSelection(searchKey.length());
                AnimUtils.fadeOutDefault(historyView);
            }
        });

        this.historyView.setOnClearListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing calls deleteByMemberId for the current member, then reloads the list
                // and hides the panel.
                UserInfosGeter userInfos =
                        UserLoginManager.getInstance(SearchActivity.this).getUserInfosGeter();
                CommentRepository.getInstance().deleteByMemberId(userInfos.getMemberId());
                refreshHistory(SearchActivity.this);
                AnimUtils.fadeOutDefault(historyView);
            }
        });
    }

    public void search(String keyword) {
        // The editor action and the search button trim first, so input of only spaces arrives
        // empty and is ignored here.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // History is saved before the list page opens, so the keyword is already in the repository
        // when the user comes back.
        saveHistory(keyword);
        ApiClient.getInstance(this).postSearchLogStatisticsClick(keyword);
        GoodsSearchListActivity.launch(this, keyword, brandId, "");
        AnimUtils.fadeOutDefault(historyView);
    }

    public static void start(Context context, String brandId, String cateId) {
        // The target class goes through FuncRouter.resolveRedirect rather than being fixed to
        // SearchActivity.
        Intent it = new Intent(context, FuncRouter.resolveRedirect(SearchActivity.class));
        it.putExtra("brandId", brandId);
        it.putExtra("cateId",cateId);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        //获取品牌Id，从搜索页跳到搜索列表页需要
        this.brandId = getExtraString("brandId", "1");

        initViews();
        loadHotSearch();
    }

    public final void initViews() {
        this.keywordInput = (EditText) findViewById(R.id.search_keyword);
        this.searchButton = (ImageView) findViewById(R.id.img_search);
        this.deleteButton = (ImageView) findViewById(R.id.img_delete);
        this.hotListView = (ListView) findViewById(R.id.lv_hotsearch_goods);

        searchButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        keywordInput.setOnEditorActionListener(this);
        keywordInput.addTextChangedListener(this);
        keywordInput.setOnClickListener(this);
        keywordInput.setOnFocusChangeListener(this);
        initHistoryView();

        showSoftInput(keywordInput);
    }

    /**
     * Stores the keyword as the record's comment, tagged with the member id and the current time
     * in dateFormat; the rating is set to a random int.
     */
    public final void saveHistory(String keyword) {
        CommentRecord record = new CommentRecord();
        record.setRating(new Random().nextInt());
        record.setComment(keyword);
        record.setMemberid(UserLoginManager.getInstance(this).getUserInfosGeter().getMemberId());
        record.setStime(dateFormat.format(new Date()));
        CommentRepository.getInstance().saveComment(record);
    }

    public class HotGoodsAdapter extends ListAdapter2 {

        public HotGoodsAdapter() {
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = convertView;
            if (item == null) {
                // convertView is reused when given, and the click listener is replaced on each
                // bind so it searches the keyword of the current position.
                item = LayoutInflater.from(parent.getContext()).inflate
                        (R.layout.item_hotgoods, parent, false);
            }

            TextView tv = item.findViewById(R.id.tv_hotgoods);
            final String keyword = ((HotSearchResult.DataEntity) getItem(position)).get_search_key();
            tv.setText(keyword);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search(keyword);
                    // setText triggers afterTextChanged, which for non-empty text shows the delete
                    // button and fades the history out.
                    keywordInput.setText(keyword);
                    keywordInput.setSelection(keyword.length());
                }
            });

            return item;
        }
    }

    public class HistoryAdapter extends ListAdapter2 {

        public HistoryAdapter() {
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            View item = convertView;
            if (item == null) {
                item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_goods, viewGroup, false);
            }

            // item_search_goods reuses the tv_hotgoods id for its text view.
            TextView tv = item.findViewById(R.id.tv_hotgoods);
            tv.setText(((CommentRecord) getItem(i)).getComment());

            return item;
        }
    }

    public final void loadHotSearch() {
        ApiClient client = ApiClient.getInstance(this);
        // The callback runs on the UI thread, so the list view can be set directly. A null body is
        // ignored, and a new adapter is installed only when the parsed result reports success.
        client.getSearchLogList(pageNum, pageSize).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String s) {
                if (s == null) {
                    return null;
                }

                HotSearchResult result = JsonUtils.fromJsonToClass(s, HotSearchResult.class);
                if (result.isSucceed()) {
                    hotList = result.getData();
                    hotAdapter = new HotGoodsAdapter();
                    hotAdapter.setItems(hotList);
                    hotListView.setAdapter(hotAdapter);
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled and consumed; other actions return false so
        // the system handles them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            String keyword = keywordInput.getText().toString().trim();
            search(keyword);

            return true;
        }

        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The delete button follows the raw text while history visibility uses the trimmed text,
        // so with "  " the button shows and the history can still appear.
        if (TextUtils.isEmpty(s.toString())) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }

        updateHistoryVisibility();
    }

    public final void updateHistoryVisibility() {
        String keyword = keywordInput.getText().toString().trim();
        // The emptiness test uses the list as it was before reloadHistory below refills it.
        boolean canShowHistory = historyList.isEmpty() == false && TextUtils.isEmpty(keyword);
        if (canShowHistory) {
            reloadHistory();
            AnimUtils.fadeInDefault(historyView);
        } else {
            AnimUtils.fadeOutDefault(historyView);
        }
    }

    public final void reloadHistory() {
        UserInfosGeter userInfos = UserLoginManager.getInstance(SearchActivity.this).getUserInfosGeter();
        List<CommentRecord> list = CommentRepository.getInstance().listRecent(userInfos.getMemberId(), 5);
        // Refilled in place instead of reassigned, so every reference to historyList stays on one
        // object.
        this.historyList.clear();
        this.historyList.addAll(list);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_search:
                search(this.keywordInput.getText().toString().trim());
                break;

            case R.id.img_delete:
                keywordInput.setText("");
                break;

            case R.id.search_keyword:
                // Reloads first so that updateHistoryVisibility tests the fresh list.
                reloadHistory();
                updateHistoryVisibility();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus reloads the list, and the panel is shown only for an empty trimmed box
        // with records.
        if (hasFocus) {
            reloadHistory();
            String keyword = keywordInput.getText().toString().trim();
            if (historyList.isEmpty() == false && TextUtils.isEmpty(keyword)) {
                AnimUtils.fadeInDefault(historyView);
            }
        } else if (null != historyView) {
            AnimUtils.fadeOutDefault(historyView);
        }
    }

    public static void refreshHistory(SearchActivity activity) {
        // Static helper that the clear listener uses to reach reloadHistory.
        activity.reloadHistory();
    }
}
