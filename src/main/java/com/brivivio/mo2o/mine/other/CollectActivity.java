/*
 * Lists the member's favourite goods and lets the user open or delete them. CollectListLoader
 * fetches pages from page 1, ten items at a time, filtered by member id. It calls back into this
 * activity through the PageView methods, which update CollectAdapter. A row tap opens the goods
 * detail screen, and the remove button asks for confirmation before calling removeFavoriteGoods
 * and dropping the row locally on success. An EventBus subscription keyed on this class reloads
 * the first page whenever that event is posted.
 */
package com.brivivio.mo2o.mine.other;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.collect.ItemCollectEntity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;
import com.brivivio.mo2o.ui.widget.EmptyView;

import app.account.login.UserLoginManager;
import app.animator.CollectAslistAnimator;
import app.api.ApiClient;
import bolts.Task;
import app.core.constant.AppConstants;
import app.core.FuncRouter;
import app.core.MainApplication;
import app.core.page.TitleBarActivity;
import app.dialog.MsgDialog;
import h.f.a.d0.list.PageDataHelper;
import app.mine.collect.CollectListLoader;
import app.recycler.ItemClickListener;
import app.recycler.ItemsAdapter;
import app.task.StringContinuation;
import app.util2.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 收藏
 *
 * 
 */
public class CollectActivity extends TitleBarActivity implements PageDataHelper.PageView<ItemCollectEntity>, ItemClickListener {
    
    public RecyclerView recyclerView;
    public EmptyView emptyView;

    /**
     * Created in initList before the refresh listener is subscribed, so the listener's
     * loadFirstPage call always finds a loader.
     */
    public CollectListLoader pager;
    public CollectAdapter adapter;

    /**
     * Filled in initTitle. It supplies the member id for both the list filter and delete requests.
     */
    public UserInfosGeter userInfos;

    public EventBus.MainThreadSubscriber refreshListener = new EventBus.MainThreadSubscriber() {
        @Override
        public void onEvent(Object what, Object args) {
            pager.loadFirstPage();
        }
    };

    public static void start(Context context) {
        final Intent intent = new Intent(context, FuncRouter.resolveRedirect(CollectActivity.class));
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
       
        // Order matters: initTitle loads userInfos and findViews fills the view fields, and
        // initList needs both.
        initTitle();
        findViews();
        initList();
    }

    public final void initTitle() {
        findTitleItem("TITLE_BT_CART");

        userInfos = UserLoginManager.getInstance(this).getUserInfosGeter();
    }


    public final void initList() {
        final CollectAslistAnimator animator = new CollectAslistAnimator();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        adapter = new CollectAdapter();
        // The empty view is installed as the adapter's header.
        adapter.setHeaderView(emptyView);

        pager = new CollectListLoader(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(animator);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        pager.setStartPage(1);
        pager.setPageSize(10);
        pager.bindActivity(this);
        // The second filter argument "0" is passed to the loader unchanged.
        pager.setFilter(userInfos.getMemberId(), "0");
        pager.setPageView(this);
        pager.showHeaderLoading();

        // Paired with unsubscribeAll in onDestroy so the listener does not outlive the activity.
        EventBus.subscribe(CollectActivity.class, refreshListener);
    }

    public final void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.list);
        emptyView = (EmptyView) findViewById(R.id.empty_view);
    }



    @Override
    public void onDestroy() {
        EventBus.unsubscribeAll(refreshListener);

        super.onDestroy();
    }
    


    @Override
    public void showItems(List<ItemCollectEntity> items) {
        // Only notifies the adapter; its item list is replaced in showItemsChanged.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showItemsChanged(List<ItemCollectEntity> items, List<ItemCollectEntity> changedItems) {
        adapter.setItems(items);
    }

    @Override
    public void showErrorMessage(String error) {
        // An empty error string is treated as a network failure and handed to the app-wide
        // handler. Any other text appears in a message dialog.
        if (TextUtils.isEmpty(error)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            createMessageDialog(error);
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        Context context = view.getContext();

        // Clicks from a row and from its remove button both arrive here and are told apart by the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.btnRemove: {
                final MsgDialog dialog = new MsgDialog(context);
                dialog.setTitleText(context.getString(R.string.confirm_delete));
                dialog.useDefaultButtons();
                dialog.setButtons(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Uses the position captured when the remove button was tapped, after the
                        // user confirms.
                        deleteCollect(position);
                    }
                });
                dialog.show();
                break;
            }
            default: {
                final ItemCollectEntity item = (ItemCollectEntity) adapter.itemAt(position);
                GoodsDetailActivity.startFromProductSn(this, item.getProduct_sn(), item.getGoods_id(), item.getColor_id());
                break;
            }
        }

    }

    /**
     * Deletes the favourite at the given adapter position on the server, then removes it from the
     * adapter.
     */
    public void deleteCollect(final int position) {

        // With an empty adapter there is no item to look up, so nothing is sent.
        if (adapter.getItemCount() == 0) {
            return;
        }

        final ItemCollectEntity item = (ItemCollectEntity) adapter.itemAt(position);
        setCancelableDialogs(true);
        ApiClient.getInstance(CollectActivity.this)
                .removeFavoriteGoods(userInfos.getMemberId(), item.getGoods_id(), AppConstants.channelId, item.getColor_id())
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String result) {
                        setCancelableDialogs(false);
                        // A null body ends here, after the progress dialog has already been
                        // hidden.
                        if (result == null) {
                            return null;
                        }
                        final ResultEntity entity = app.core.ui.common.json.JsonUtils.fromJson(result, ResultEntity.class);
                        if (entity.isSucceed()) {
                            showToast(getString(R.string.success_deleted));
                            // Removing the row locally avoids a reload. The loader is asked to
                            // refresh only when the last row has gone.
                            adapter.removeItem(position);
                            if (adapter.getItemCount() == 0) {
                                pager.refresh();
                            }
                        } else {
                            createMessageDialog(entity.getMsg());
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public class CollectAdapter extends ItemsAdapter<ItemViewHolder> {

        /**
         * The favourite time is parsed with this pattern and shown in date-only form, so hours and
         * minutes are dropped. If parsing fails, the stack trace is printed and the time view is
         * set to empty text.
         */
        public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd H:mm", Locale.CHINA);
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            final ItemCollectEntity entity = (ItemCollectEntity) itemAt(position);
            String time = entity.getAdd_fav_time();
            String dateStr = "";

            holder.titleView.setText(entity.getGoods_name());
            holder.codeView.setText(entity.getAlias_goods_sn());
            holder.priceView.setText(entity.getPrice());
            try {
                Date myDate = dateFormat.parse(time);
                SimpleDateFormat newDateformat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
                dateStr = newDateformat.format(myDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.timeView.setText(dateStr);

            ImageLoader.display(holder.imageView, entity.getGoods_thumb());
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_colleat, parent, false));
            // Every row built here shows its remove button.
            holder.removeButton.setVisibility(View.VISIBLE);
            return holder;
        }

    }

    public class ItemViewHolder extends app.recycler.ItemViewHolder {

        public TextView titleView;
        public TextView priceView;
        public TextView codeView;
        public ImageView imageView;
        public TextView timeView;
        public View removeButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            priceView = (TextView) itemView.findViewById(R.id.text_good_price);
            timeView = (TextView) itemView.findViewById(R.id.text_collect_time);
            titleView = (TextView) itemView.findViewById(R.id.txt_title);
            codeView = (TextView) itemView.findViewById(R.id.txt_code);
            imageView = (ImageView) itemView.findViewById(R.id.item_image);
            removeButton = itemView.findViewById(R.id.btnRemove);
            // Remove taps go through the click listener inherited from the base holder.
            // onItemClick recognises them by the btnRemove id.
            removeButton.setOnClickListener(clickListener);
        }
    }
}
