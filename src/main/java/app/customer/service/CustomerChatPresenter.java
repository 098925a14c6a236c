/*
 * Binds customer-service chat records, kept in a Realm-backed store, to a RecyclerView, and sends
 * new or retried messages to the admin endpoint. The constructor sets up the layout. initChat then
 * opens the store, queries the member's records, attaches the adapter and registers change
 * listeners, and it must run before polling or sending, since those use chatRepository. While
 * polling, loadHistory and delayRefresh call each other about every four seconds; fetched records
 * are saved to the store, and the Realm listener (onChange) turns each change into adapter
 * notifications. Each send saves the record with state 1, then sets state 0 on a succeeded reply
 * or 2 otherwise. release undoes initChat.
 */
package app.customer.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.singlemodel.customer.CustomerData;
import com.brivivio.mo2o.core_model.singlemodel.customer.CustomerGoods;
import com.brivivio.mo2o.core_model.singlemodel.customer.ItemCustomer;
import com.brivivio.mo2o.core_model.singlemodel.customer.SendCallBack;
import com.brivivio.mo2o.core_model.singlemodel.customer.SendData;

import app.account.login.KfNameCounter;
import app.account.login.UserLoginManager;
import appframe.utils.BitmapUtil;
import app.api.ApiClient;
import app.core.constant.AppConstants;
import com.brivivio.mo2o.core_base.config.app.Mo2oHttpIni;
import app.crypto.Base64Utils;
import app.customer.list.CustomerListAdapter;
import chat.listener.OnRetryListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.core.ui.common.json.JsonUtils;
import io.realm.RealmChangeListener;
import io.realm.OrderedCollectionChangeSet;
import io.realm.RealmResults;
import io.realm.OrderedRealmCollectionChangeListener;
import app.config.ConfigManager;
import app.task.LoggingContinuation;
import bolts.Task;
import bolts.Continuation;
import app.anim.DisplayUtils;
import app.util.Result;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class CustomerChatPresenter implements OrderedRealmCollectionChangeListener<RealmResults<ItemCustomer>>,
        OnRetryListener {

    /**
     * Gates delayRefresh: a refresh is scheduled only while this is true. Set by startPolling and
     * stopPolling.
     */
    public boolean polling = false;

    /**
     * Recomputed on every scroll event and read by onChange to decide whether new items
     * auto-scroll. It starts false, so inserts before the first scroll do not scroll.
     */
    public boolean nearBottom = false;

    public RecyclerView recyclerView;
    /**
     * Run synchronously on every delayRefresh call made while polling, before the next refresh is
     * queued.
     */
    public Runnable pendingTask;

    public Context context;

    public UserInfosGeter userInfo;

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // An empty list counts as near the bottom; with 20 items this is true once the last
            // visible position is 17 or more.
            nearBottom = adapter.getItemCount() == 0 || layoutManager.findLastVisibleItemPosition() >=
                    adapter.getItemCount() - 3;
        }
    };

    /**
     * Kept as one instance so onChange can remove a queued scroll before posting again, which
     * collapses several insert batches into one scroll.
     */
    public Runnable scrollToBottomTask = new Runnable() {
        @Override
        public void run() {
            smoothScrollToLatest();
        }
    };

    /**
     * Kept as one instance so removeCallbacks in delayRefresh cancels the poll that was queued
     * before.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            loadHistory();
        }
    };

    /**
     * Bound to the main looper, so the polling refreshTask always starts on the UI thread.
     */
    public Handler handler;

    public ImageSizer imageSizer;

    /**
     * The adapter is not set here; initChat creates it.
     */
    public CustomerChatPresenter(RecyclerView recyclerView) {
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return super.canReuseUpdatedViewHolder(viewHolder);
            }
        };
        handler = new Handler(Looper.getMainLooper());
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        this.userInfo = UserLoginManager.getInstance(context).getUserInfosGeter();
        int maxSize = DisplayUtils.getScreenWidth(context) / 2;
        // Example: a 1080-pixel-wide screen gives maxSize 540 and a maximum bubble area of 540 *
        // 540 / 2 = 145800 pixels.
        imageSizer = new ImageSizer(maxSize * maxSize / 2);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnScrollListener(scrollListener);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Cleared the first time history returns records or an auto reply is attempted, so each
        // presenter sends at most one auto reply.
        autoReplyPending = true;

    }


    /**
     * Created in the constructor. pagedList, adapter and chatRepository are set by initChat, and
     * release sets pagedList and chatRepository back to null.
     */
    public LinearLayoutManager layoutManager;
    public RealmResults<ItemCustomer> pagedList;
    public CustomerListAdapter adapter;
    public ItemCustomerStore chatRepository;

    public boolean autoReplyPending;

    /**
     * Maps a stored record to the request body. Type "OR" is sent as "CH", and other types pass
     * through. For "IM" records it decodes the image file within 720x1280 and attaches it as
     * Base64 JPEG. Because of the bitmap work, callers run this off the UI thread.
     */
    public static SendData buildSendData(ItemCustomer itemCustomer) {
        SendData sendData = new SendData();
        sendData.setAdminid(itemCustomer.getAdmin_id());
        sendData.setContent(itemCustomer.getComment());
        sendData.setMemberid(itemCustomer.getMemberid());
        String srvType = itemCustomer.getSrv_type();
        if ("OR".equals(srvType)) {
            sendData.setSrv_type("CH");
        } else {
            sendData.setSrv_type(srvType);
        }
        sendData.setSrv_contentid(itemCustomer.getSrv_contentid());
        sendData.setSrv_kind("A");
        sendData.setBrand_id(AppConstants.brandCode);
        sendData.setCompany_id(Mo2oHttpIni.COMPANY_ID);
        if (sendData.getSrv_type().equalsIgnoreCase("IM")) {
            Bitmap bitmap = BitmapUtil.getBitmapByPath(itemCustomer.getImg_path(), 720, 1280);
            if (bitmap != null) {
                int quality = 100;
                // Compression trace: if the quality-90 bytes exceed 307200, the loop re-encodes at
                // 100, 90, 80 and so on down to 20, stopping at the first result that fits. The
                // last result is kept even if it is still too large.
                byte[] compressed = BitmapUtil.toByteArray(bitmap, 90, Bitmap.CompressFormat.JPEG);
                int length = 1024 * 300;
                while (quality > 10 && (compressed == null || compressed.length > length)) {
                    compressed = BitmapUtil.toByteArray(bitmap, quality, Bitmap.CompressFormat
                            .JPEG);
                    quality -= 10;
                }
                // Recycled only after every encode pass, because each pass reads from this bitmap.
                bitmap.recycle();
                // If no bytes were produced, the body carries no image content but is still
                // returned.
                if (compressed != null) {
                    sendData.setImage_content(Base64Utils.encode(compressed));
                    sendData.setPrefix(Bitmap.CompressFormat.JPEG.name());
                }
            }
        }
        return sendData;
    }

    /**
     * Static entry point that needs no presenter: the goods fields become the JSON comment of a
     * goods record, which is then sent like any other message.
     */
    public static void sendGoodsMessage(Context context, String memberId, String adminId, String
            goodsName, String url, String goodsSn, String shopPrice, String exchangePrice, String
                                                exchangeIntegral, String thumbUrl, String saleType) {
        CustomerGoods customerGoods = new CustomerGoods();
        customerGoods.setGoods_name(goodsName);
        customerGoods.setGoods_sn(goodsSn);
        customerGoods.setShop_price(shopPrice);
        customerGoods.setExchange_price(exchangePrice);
        customerGoods.setExchange_integral(exchangeIntegral);
        customerGoods.setGoods_thumb(thumbUrl);
        customerGoods.setSale_type(saleType);
        ItemCustomer itemCustomer = ItemCustomerStore.createGoodsRecord(memberId, adminId,
                JsonUtils.toJson(customerGoods));
        sendCustomerMessage(context, itemCustomer);
    }

    /**
     * Static send path for callers without an open store. On a background thread it opens its own
     * store, saves the record with a new UUID and state 1, builds the body and starts the request.
     * The reply is handled on the UI thread.
     */
    public static void sendCustomerMessage(final Context context, final ItemCustomer
            itemCustomer) {
        Task.callInBackground(new Callable<SendData>() {
            @Override
            public SendData call() {
                ItemCustomerStore chatRepository1 = new ItemCustomerStore();
                chatRepository1.open();
                try {
                    itemCustomer.setId(UUID.randomUUID().toString());
                    itemCustomer.setState(1);
                    chatRepository1.saveAsync(itemCustomer);
                    SendData sendData = buildSendData(itemCustomer);
                    ApiClient.getInstance(context).writeToAdmin(JsonUtils.toJson(sendData)).continueWith
                            (new LoggingContinuation<SendCallBack, Void>() {
                                @Override
                                public Void onSuccess(SendCallBack rawJson) {
                                    int state = rawJson != null && rawJson.getWriteToAdminResult()
                                            != null && rawJson.getWriteToAdminResult().isSucceed
                                            () ? 0 : 2;
                                    // A fresh store is opened because the outer chatRepository1 is
                                    // closed in the finally block as soon as the request has been
                                    // started, before this reply arrives.
                                    ItemCustomerStore chatRepository1 = new
                                            ItemCustomerStore();
                                    chatRepository1.open();
                                    chatRepository1.updateState(itemCustomer.getId(), state);
                                    chatRepository1.closeRealm();
                                    return null;
                                }
                            }, Task.UI_THREAD_EXECUTOR);
                } catch (Exception e) {
                    // Only exceptions thrown while building or starting the request reach here. A
                    // failed response is handled in the continuation above. chatRepository1 is
                    // closed on both paths.
                    chatRepository1.updateState(itemCustomer.getId(), 2);
                } finally {
                    chatRepository1.closeRealm();
                }
                return null;
            }
        });
    }

    /**
     * Builds the record with createOrderRecord and hands it to the static send path.
     */
    public static void sendTextFromContext(Context context, String memberId, String message) {
        ItemCustomer itemCustomer = ItemCustomerStore.createOrderRecord(memberId, message);
        sendCustomerMessage(context, itemCustomer);
    }

    /**
     * Called by the adapter, which receives this presenter in initChat. Only the record is used;
     * the view and position are ignored.
     */
    @Override
    public void onRetry(View view, ItemCustomer itemCustomer, int position) {
        resendMessage(itemCustomer);
    }

    /**
     * Requires a prior initChat. Listeners are detached before the Realm is closed, so no change
     * callbacks reach an adapter backed by a closed Realm.
     */
    public void release() {
        pagedList.removeAllChangeListeners();
        pagedList = null;
        recyclerView.setAdapter(null);
        chatRepository.closeRealm();
        chatRepository = null;
    }

    /**
     * Takes "IM" records out of the given list, so the caller's saveAll stores only the rest. Each
     * image record is instead saved on its own once Glide finishes preloading: with fitted sizes
     * on success, or unchanged on failure.
     */
    public void loadImageSizes(List<ItemCustomer> customerList) {
        int length = customerList.size();
        for (int i = 0; i < length; i++) {
            final ItemCustomer customer = customerList.get(i);
            if ("IM".equals(customer.getSrv_type())) {
                customerList.remove(i);
                // After a removal the next element shifts into index i, so i and length step back
                // together. Example: for [IM, TX], i=0 removes IM, length becomes 1, i returns to
                // 0, and TX is checked next.
                length--;
                i--;
                RequestBuilder<Drawable> builder = Glide.with(context).load(customer
                        .getImg_path());
                builder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable>
                            target, DataSource dataSource, boolean isFirstResource) {
                        int[] size = imageSizer.fitSize(resource.getIntrinsicWidth(), resource
                                .getIntrinsicHeight());
                        customer.setImgWidth(size[0]);
                        customer.setImgHeight(size[1]);
                        // Glide may call back after release has set the store to null; the save is
                        // skipped then.
                        if (chatRepository != null) {
                            chatRepository.save(customer);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable>
                            target, boolean isFirstResource) {
                        if (chatRepository != null) {
                            chatRepository.save(customer);
                        }
                        return false;
                    }
                });
                builder.preload();
            }

        }
    }

    /**
     * Fetches the member's records on a background executor and yields null unless the reply
     * succeeded. The second step runs on the UI thread. With records, it marks them read through
     * readFromAdmin, sizes image records asynchronously and saves the rest. Otherwise it resets
     * the counter, tries the auto reply and schedules the next refresh.
     */
    public void loadHistory() {
        ApiClient.getInstance(context).getUserServiceList(userInfo.getMemberId()).continueWith(new
                        LoggingContinuation<CustomerData, List<ItemCustomer>>() {
                    @Override
                    public List<ItemCustomer> onSuccess(CustomerData rawJson) {
                        return rawJson != null && rawJson.isSucceed() ? rawJson.getData() : null;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<ItemCustomer>,
                        Object>() {
            @Override
            public Object then(Task<List<ItemCustomer>> task) {
                // A continueWith step runs whether or not the fetch failed, so a faulted or
                // cancelled fetch falls through to the no-history branch below and polling
                // continues.
                if (!task.isFaulted() && !task.isCancelled()) {
                    List<ItemCustomer> customerList = task.getResult();
                    if (customerList != null && !customerList.isEmpty()) {
                        ApiClient.getInstance(context).readFromAdmin(CustomerServiceUtil.joinIds
                                (customerList)).continueWith(new Continuation<Result<String>,
                                Object>() {
                            @Override
                            public Object then(Task<Result<String>> task) {
                                // This runs whatever readFromAdmin returned, so a failed read-mark
                                // still cancels the auto reply and keeps polling.
                                KfNameCounter.getInstance(context).setCount(0);
                                // 已有聊天记录，不再发送自动回复
                                autoReplyPending = false;
                                delayRefresh(4000);
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
                        loadImageSizes(customerList);
                        // Saved right away, without waiting for the read-mark reply. The store
                        // write fires onChange, which updates the list.
                        chatRepository.saveAll(customerList);
                        return null;
                    }

                }
                KfNameCounter.getInstance(context).setCount(0);
                sendAutoReply();
                delayRefresh(4000);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The queued refresh is always cancelled first, so a call made while not polling only cancels.
     * While polling, a delay of 0 or less runs loadHistory at once; otherwise it is posted.
     * loadHistory calls this again with 4000, which forms the poll loop.
     */
    public final void delayRefresh(int delayTime) {
        handler.removeCallbacks(refreshTask);
        if (polling) {
            Runnable runnable = pendingTask;
            if (runnable != null) {
                runnable.run();
            }
            if (delayTime > 0) {
                handler.postDelayed(refreshTask, delayTime);
            } else {
                refreshTask.run();
            }
        }
    }

    /**
     * Turns Realm's fine-grained change set into adapter notifications. A null change set means
     * there is no diff, so the whole list is rebound.
     */
    @Override
    public void onChange(RealmResults<ItemCustomer> itemCustomerResults, OrderedCollectionChangeSet
            changeSet) {
        if (changeSet == null) {
            adapter.notifyDataSetChanged();
        } else {
            OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
            if (deletions != null && deletions.length > 0) {
                // Deletion ranges use indexes from before the change. Notifying from the last
                // range backwards keeps each earlier range's indexes valid while the adapter
                // shifts items.
                for (int i = deletions.length - 1; i >= 0; i--) {
                    OrderedCollectionChangeSet.Range range = deletions[i];
                    adapter.notifyItemRangeRemoved(range.startIndex, range.length);
                }
            }
            OrderedCollectionChangeSet.Range[] insertions = changeSet.getInsertionRanges();
            if (insertions != null && insertions.length > 0) {
                for (OrderedCollectionChangeSet.Range range : insertions) {
                    adapter.notifyItemRangeInserted(range.startIndex, range.length);
                }
                // New items auto-scroll only when the user was already near the end, so reading
                // older messages is not interrupted.
                if (nearBottom) {
                    recyclerView.removeCallbacks(scrollToBottomTask);
                    recyclerView.post(scrollToBottomTask);
                }
            }
            OrderedCollectionChangeSet.Range[] modifications = changeSet.getChangeRanges();
            if (modifications != null && modifications.length > 0) {
                for (OrderedCollectionChangeSet.Range range : modifications) {
                    adapter.notifyItemRangeChanged(range.startIndex, range.length);
                }
            }
        }
    }


    /**
     * Must run after the constructor and before loadHistory or any send, because those use
     * chatRepository.
     */
    public void initChat() {
        chatRepository = new ItemCustomerStore();
        chatRepository.open();
        final String memberId = userInfo.getMemberId();
        pagedList = chatRepository.queryCustomers(memberId);
        adapter = new CustomerListAdapter(context, pagedList, this);
        recyclerView.setAdapter(adapter);
        pagedList.addChangeListener(this);
        // This one-shot listener handles the first load: a full rebind and a jump to the end, with
        // no animation. After that it hands over to the incremental onChange. The presenter
        // is registered on the line above as well, so that registration is in place before this
        // swap.
        pagedList.addChangeListener(new RealmChangeListener<RealmResults<ItemCustomer>>() {
            @Override
            public void onChange(RealmResults<ItemCustomer> tSearchable) {
                adapter.notifyDataSetChanged();
                jumpToLatest();
                pagedList.removeChangeListener(this);
                pagedList.addChangeListener(CustomerChatPresenter.this);
            }
        });
    }

    /**
     * delayRefresh(0) runs the pending task and a loadHistory immediately; later refreshes follow
     * the four-second chain.
     */
    public void startPolling() {
        polling = true;
        delayRefresh(0);
    }

    /**
     * Only cancels the queued refresh. A request already in flight still calls delayRefresh when
     * it finishes, but with polling false that call schedules nothing.
     */
    public void stopPolling() {
        polling = false;
        delayRefresh(0);
    }

    public final void sendAutoReply() {
        if (!autoReplyPending) {
            return;
        }
        // Cleared before the config lookup, so an empty configured message still uses up the
        // single chance.
        autoReplyPending = false;
        String autoReplyMessage = ConfigManager.getString("customer_service_auto_reply");
        if (TextUtils.isEmpty(autoReplyMessage)) {
            return;
        }
        chatRepository.sendAutoReply(autoReplyMessage, userInfo.getMemberId());
    }

    /**
     * Keeps the record's existing id, so the same row moves through state 1 and then 0 or 2
     * instead of a new row being added. The object returned by detachCustomer, not the adapter's
     * instance, is handed to the background body builder.
     */
    public final void resendMessage(final ItemCustomer source) {
        final ItemCustomer customer = chatRepository.detachCustomer(source);
        chatRepository.updateState(customer.getId(), 1);
        Task.callInBackground(new Callable<SendData>() {
            @Override
            public SendData call() {
                return buildSendData(customer);
            }
        }).continueWithTask(new Continuation<SendData, Task<Result<SendCallBack>>>() {
            @Override
            public Task<Result<SendCallBack>> then(Task<SendData> task) {
                if (!task.isFaulted() && !task.isCancelled()) {
                    SendData sendData = task.getResult();
                    return ApiClient.getInstance(context).writeToAdmin(JsonUtils.toJson(sendData));
                } else {
                    // A failure while building the body marks the record 2 straight away.
                    chatRepository.updateState(customer.getId(), 2);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR).continueWith(new LoggingContinuation<SendCallBack, Void>() {
            @Override
            public Void onSuccess(SendCallBack rawJson) {
                int state = rawJson != null && rawJson.getWriteToAdminResult() != null &&
                        rawJson.getWriteToAdminResult().isSucceed() ? 0 : 2;
                chatRepository.updateState(customer.getId(), state);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Animated scroll, used when new items arrive near the bottom; jumpToLatest is the unanimated
     * form used for the first load.
     */
    public void smoothScrollToLatest() {
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Stored here and then run by delayRefresh on every polling refresh.
     */
    public void setPendingTask(Runnable pendingTask) {
        this.pendingTask = pendingTask;
    }

    public void jumpToLatest() {
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Builds a text record with createSystemChat for the logged-in member and sends it through
     * sendMessage.
     */
    public void sendTextMessage(String message) {
        ItemCustomer customer = ItemCustomerStore.createSystemChat(userInfo.getMemberId(), message);
        sendMessage(customer);
    }

    /**
     * The bubble size is taken from the file's stored dimensions before sending, so the list can
     * lay out the image without decoding it.
     */
    public void sendImageMessage(String filePath) {
        ItemCustomer customer = ItemCustomerStore.createImageRecord(userInfo.getMemberId(),
                filePath);
        int[] size = BitmapUtil.readSize(filePath);
        size = imageSizer.fitSize(size[0], size[1]);
        customer.setImgWidth(size[0]);
        customer.setImgHeight(size[1]);
        sendMessage(customer);
    }

    /**
     * The record is saved first with a new UUID and state 1, so it shows up at once through the
     * Realm listener. The body is built on a background thread and posted from the UI thread, and
     * the state then becomes 0 on a succeeded reply or 2 otherwise.
     */
    public final void sendMessage(final ItemCustomer itemCustomer) {
        itemCustomer.setId(UUID.randomUUID().toString());
        itemCustomer.setState(1);
        chatRepository.saveAsync(itemCustomer);
        Task.callInBackground(new Callable<SendData>() {
            @Override
            public SendData call() {
                return buildSendData(itemCustomer);
            }
        }).continueWithTask(new Continuation<SendData, Task<Result<SendCallBack>>>() {
            @Override
            public Task<Result<SendCallBack>> then(Task<SendData> task) {
                if (!task.isFaulted() && !task.isCancelled()) {
                    SendData sendData = task.getResult();
                    return ApiClient.getInstance(context).writeToAdmin(JsonUtils.toJson(sendData));
                } else {
                    chatRepository.updateState(itemCustomer.getId(), 2);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR).continueWith(new LoggingContinuation<SendCallBack, Void>() {
            @Override
            public Void onSuccess(SendCallBack rawJson) {
                int state = rawJson != null && rawJson.getWriteToAdminResult() != null &&
                        rawJson.getWriteToAdminResult().isSucceed() ? 0 : 2;
                chatRepository.updateState(itemCustomer.getId(), state);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * Sizes image bubbles so their area stays near maxArea, with the aspect ratio clamped between
     * 1:2 and 2:1. Example with maxArea 145800: 1000x500 gives scale 2, height sqrt(72900) = 270
     * and width 540. 100x1000 clamps to scale 0.5, giving height 540 and width 270.
     */
    public static class ImageSizer {

        public int maxArea = 0;

        public ImageSizer(int maxArea) {
            this.maxArea = maxArea;
        }

        public int[] fitSize(int srcWidth, int srcHeight) {
            // A height of 0 with a positive width gives Infinity, which the clamp turns into 2.0.
            double scale = (double) srcWidth / (double) srcHeight;
            scale = Math.min(Math.max(scale, 1.0 / 2.0), 2.0);
            double decimalHeight = Math.sqrt(maxArea / scale);
            // Truncation to int can make the result a pixel or so smaller than the exact area.
            int width = (int) (scale * decimalHeight);
            int height = (int) decimalHeight;
            return new int[]{width, height};
        }
    }
}
