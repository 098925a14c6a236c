/*
 * Stores customer-service chat records as ItemCustomer objects in Realm. Static factories build
 * unsaved records of srv_type "CH", "OR", "IM" or "GO", each stamped with the current time as
 * text. Instance methods work on one Realm held in a field: open() must run first, and
 * closeRealm() clears the field. Until open() runs again, the other instance methods return early.
 * Every insert goes through insertCustomer. It parses the text time into stimeDate and sets
 * showTime when more than five minutes have passed since the record it is compared with.
 */
package app.customer.service;

import android.os.Looper;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.singlemodel.customer.ItemCustomer;

import app.core.MainApplication;
import app.config.ConfigManager;
import app.util3.RealmConfig;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 在线客服数据存储
 */

public class ItemCustomerStore {

    /**
     * All stime text is written and parsed with this pattern, three spaces included, so stored
     * times must match it exactly to get a stimeDate.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss", Locale.CHINA);
    /**
     * Null before open() and after closeRealm(); each instance method checks this before touching
     * Realm.
     */
    public Realm realm;

    /**
     * copyToRealm must run inside a write transaction, so callers pass the transaction's Realm.
     * Parsing first means the stored copy already holds stimeDate and showTime.
     */
    public static void insertCustomer(Realm realm, ItemCustomer item, boolean showTime) {
        parseStime(item, showTime);
        realm.copyToRealm(item);
    }

    /**
     * A time string that does not parse is ignored, which leaves stimeDate unchanged and showTime
     * unset.
     */
    public static void parseStime(ItemCustomer item, boolean showTime) {
        try {
            item.setStimeDate(dateFormat.parse(item.getStime()));
            if (showTime)
                item.setShowTime(item.getStimeDate());
        } catch (Exception e) {
        }
    }

    public static void setAdminAndTime(ItemCustomer item, String adminId) {
        item.setAdmin_id(adminId);
        item.setStime(currentTime());
    }

    public static void setDefaultAdminAndTime(ItemCustomer item) {
        item.setAdmin_id("0");
        item.setStime(currentTime());
    }

    public static String currentTime() {
        return dateFormat.format(new Date());
    }

    public static ItemCustomer createChatRecord(String memberid, String admin_id, String comment) {
        ItemCustomer item = new ItemCustomer();
        item.setComment(comment);
        item.setMemberid(memberid);
        item.setSrv_type("CH");
        item.setAdmin_id(admin_id);
        item.setStime(dateFormat.format(new Date()));
        return item;
    }

    public static ItemCustomer createOrderRecord(String memberId, String serNumber) {
        ItemCustomer item = new ItemCustomer();
        // The comment is the localized order-number label followed by serNumber.
        item.setComment(MainApplication.getInstance().getResources().getString(R.string.userorderinfo_order_num) + serNumber);
        item.setMemberid(memberId);
        item.setSrv_type("OR");
        item.setAdmin_id("0");
        item.setStime(dateFormat.format(new Date()));
        return item;
    }

    public static ItemCustomer createImageRecord(String memberId, String imgPath) {
        ItemCustomer item = new ItemCustomer();
        item.setImg_path(imgPath);
        item.setMemberid(memberId);
        item.setSrv_type("IM");
        item.setAdmin_id("0");
        item.setStime(dateFormat.format(new Date()));
        return item;
    }

    public static ItemCustomer createGoodsRecord(String memberId, String infoId, String jsonStr) {
        ItemCustomer item = new ItemCustomer();
        item.setSrv_contentid(infoId);
        item.setGoods_info_str(jsonStr);
        item.setMemberid(memberId);
        item.setSrv_type("GO");
        item.setAdmin_id("0");
        item.setStime(dateFormat.format(new Date()));
        return item;
    }

    public static ItemCustomer createSystemChat(String memberId, String comment) {
        ItemCustomer item = new ItemCustomer();
        item.setComment(comment);
        item.setMemberid(memberId);
        item.setSrv_type("CH");
        item.setAdmin_id("0");
        item.setStime(dateFormat.format(new Date()));
        return item;
    }

    /**
     * 距上一条消息超过5分钟时需要显示时间
     */
    public boolean isSessionExpired(ItemCustomer lastRecord) {
        // Having no earlier record always counts as expired, so the first stored message shows its
        // time.
        if (lastRecord == null) return true;

        Calendar calendar = Calendar.getInstance();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(lastRecord.getStimeDate().getTime());

        // The limit is 5 × 60 × 1000 = 300000 ms. The gap is measured from the current clock, not
        // from the new item's time. abs makes a record 6 minutes in the future count as expired
        // too.
        return Math.abs(calendar.getTimeInMillis() - cal.getTimeInMillis()) > 5 * 60 * 1000L;
    }

    /**
     * 关闭数据库
     */
    public void closeRealm() {
        // Change listeners can only be removed on a thread with a Looper.
        if (Looper.myLooper() != null) {
            realm.removeAllChangeListeners();
        }
        realm.close();
        realm = null;
    }

    public ItemCustomer detachCustomer(ItemCustomer customer) {
        if (realm == null || realm.isClosed()) return null;
        // Returns an unmanaged copy that stays readable after the Realm is closed. It returns null
        // when no Realm is open.
        return realm.copyFromRealm(customer);
    }

    /**
     * 获取聊天记录，并将状态为1的消息改为2
     */
    public RealmResults<ItemCustomer> queryCustomers(final String memberId) {
        if (realm == null || realm.isClosed()) return null;

        RealmQuery<ItemCustomer> query = realm.where(ItemCustomer.class);
        query.equalTo("memberid", memberId);
        // Results are ordered by the parsed stimeDate, not by the stime text.
        query.sort("stimeDate");

        RealmResults<ItemCustomer> list = query.findAll();
        // The state change runs synchronously, before the live results are returned. It is not
        // filtered by memberId, so every stored record in state 1 becomes 2.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ItemCustomer> query = realm.where(ItemCustomer.class);
                query.equalTo("state", 1);
                RealmResults<ItemCustomer> list = query.findAll();
                for (ItemCustomer customer : list) {
                    customer.setState(2);
                }
            }
        });
        return list;
    }

    /**
     * 异步保存消息
     */
    public ItemCustomerStore saveAsync(final ItemCustomer item) {
        if (realm == null || realm.isClosed()) return this;
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ItemCustomer> query = realm.where(ItemCustomer.class);
                query.sort("stimeDate", Sort.DESCENDING);
                // The newest record of any member decides whether the new item shows its time.
                ItemCustomer lastRecord = query.findFirst();
                boolean isOverTime = isSessionExpired(lastRecord);
                insertCustomer(realm, item, isOverTime);
            }
        });
        return this;
    }

    /**
     * 保存消息
     */
    public ItemCustomerStore save(final ItemCustomer item) {
        if (realm == null || realm.isClosed()) return this;
        // Same as saveAsync, but the caller waits until the write finishes.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ItemCustomer> query = realm.where(ItemCustomer.class);
                query.sort("stimeDate", Sort.DESCENDING);
                ItemCustomer lastRecord = query.findFirst();
                boolean isOverTime = isSessionExpired(lastRecord);
                insertCustomer(realm, item, isOverTime);
            }
        });
        return this;
    }

    /**
     * 保存所有消息记录
     */
    public ItemCustomerStore saveAll(final List<ItemCustomer> items) {
        if (realm == null || realm.isClosed()) return this;
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ItemCustomer> query = realm.where(ItemCustomer.class);
                query.sort("stimeDate", Sort.DESCENDING);
                ItemCustomer lastRecord = query.findFirst();
                for (ItemCustomer item : items) {
                    boolean isOverTime = isSessionExpired(lastRecord);
                    insertCustomer(realm, item, isOverTime);
                    // Each item is compared with the one inserted before it. After insertCustomer
                    // it holds a parsed stimeDate, so a batch is checked item by item against the
                    // current clock.
                    lastRecord = item;
                }
            }
        });
        return this;
    }

    /**
     * 自动回复：最后一条即为相同的自动回复时只刷新时间，
     * 否则在配置的间隔内未发送过时插入一条
     */
    public void sendAutoReply(final String comment, final String memberId) {
        if (realm == null || realm.isClosed()) return;
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ItemCustomer> query = realm.where(ItemCustomer.class);
                query.equalTo("memberid", memberId);
                query.sort("stimeDate", Sort.DESCENDING);
                ItemCustomer lastRecord = query.findFirst();
                // Records with admin_id "-999" mark auto replies. When the newest record for this
                // member is the same auto reply, only its time is refreshed, so no duplicate is
                // added.
                if (lastRecord != null && "-999".equals(lastRecord.getAdmin_id())
                        && comment.equals(lastRecord.getComment())) {
                    lastRecord.setStime(dateFormat.format(new Date()));
                    // Re-parsing updates stimeDate and forces showTime on the managed record
                    // within the same transaction.
                    parseStime(lastRecord, true);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    String interval = ConfigManager.getString("customer_service_auto_reply_interval", "86400");
                    long intervalLong = 86400;
                    try {
                        // A non-numeric setting keeps the 86400-second default. A value of "3600"
                        // gives a one-hour window.
                        intervalLong = Integer.parseInt(interval);
                    } catch (Exception e) {
                    }
                    // With the default, the window runs from 24 hours ago up to now; the interval
                    // is multiplied by 1000 to get milliseconds.
                    Date start = new Date(calendar.getTime().getTime() - intervalLong * 1000);
                    Date end = calendar.getTime();
                    RealmQuery<ItemCustomer> finder = realm.where(ItemCustomer.class);
                    finder.equalTo("memberid", memberId)
                            .equalTo("admin_id", "-999")
                            .equalTo("comment", comment)
                            .between("stimeDate", start, end);
                    long count = finder.count();
                    // A new auto reply is inserted only if the same text was not sent to this
                    // member within the window.
                    if (count <= 0) {
                        insertCustomer(realm, createChatRecord(memberId, "-999", comment), true);
                    }
                }
            }
        });
    }

    /**
     * 打开数据库
     */
    public ItemCustomerStore open() {
        // Reopens only when there is no realm or the check on realm.isClosed() holds, so repeated calls
        // reuse the same instance.
        if (realm == null || realm.isClosed()) {
            realm = RealmConfig.getDefaultRealm();
        }
        return this;
    }

    /**
     * 更改消息状态
     */
    public ItemCustomerStore updateState(final String id, final int state) {
        if (realm == null || realm.isClosed()) return this;
        // Runs on a background thread, so the change is not yet visible when this method returns.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<ItemCustomer> query = realm.where(ItemCustomer.class);
                query.equalTo("Id", id);
                ItemCustomer item = query.findFirst();
                // An unknown id changes nothing.
                if (item != null)
                    item.setState(state);
            }
        });
        return this;
    }
}
