/*
 * Records page and function visits and delivers them to a server, either at once or by buffering
 * them in a local Realm database and uploading them in batches. Callers build a VisitLog through
 * logPageVisit or logFunctionVisit. attachIpAndDispatch then adds the device's IP, which is
 * fetched once, cached, and fetched again after connectivity returns. dispatchVisitLog stamps
 * device, member and time, then picks a path from the "write_visit_log_mode" setting. All state is
 * static and shared: init must run first to set appContext and register the network receiver, and
 * pendingCount, lastUploadTime and uploadScheduled together decide when a flush runs and keep it
 * to one at a time.
 */
package app.visitlog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.VisitLog;
import com.brivivio.mo2o.core_model.VisitLogResult;

import app.util.Result;
import app.core.ui.common.json.JsonUtils;

import appframe.utils.SystemConfig;

import bolts.Continuation;

import bolts.Task;

import app.base.activity.StringExtraSource;
import app.api.ApiClient;
import app.config.ConfigManager;
import app.account.login.UserLoginManager;
import app.util3.RealmConfig;
import app.util3.DateUtils;
import app.core.constant.AppConstants;
import h.f.a.d0.fragment.PageFragment;
import app.pagetitle.PageTitles;

import io.realm.OrderedRealmCollectionSnapshot;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户访问记录过程管理器
 */
public class VisitLogManager {

    /**
     * 应用全局Context实例
     */
    public static Context appContext;
    /**
     * Written from background threads after each save or upload, and read by dispatchVisitLog to
     * decide whether to flush. volatile makes those background writes visible to the dispatching
     * thread.
     */
    public static volatile long pendingCount;
    /**
     * Zero until init or the first locally written record. A zero value forces an upload on the
     * next local write.
     */
    public static long lastUploadTime;
    /**
     * Set before a background upload starts and cleared in that task's finally, so calls arriving
     * meanwhile return without starting a second upload.
     */
    public static boolean uploadScheduled;

    /**
     * 日志标签
     */
    public final static String tag = "a";

    public static String ipAddress;
    /**
     * Starts true so the very first visit always fetches an IP.
     */
    public static boolean ipNeedsRefresh = true;

    /**
     * 计算尚未发送的记录数量
     *
     * @param visitLogRealm
     * @return
     */
    public static long countPendingLogs(Realm visitLogRealm) {
        return countVisitLogs(visitLogRealm);
    }

    /**
     * 获取IP地址
     *
     * @return
     */
    public static String getIpAddress() {
        return ipAddress;
    }

    /**
     * 获取日志标签
     *
     * @return
     */
    public static String getTag() {
        return tag;
    }

    /**
     * 记录页面访问
     *
     * @param pageName
     * @param goodId
     * @param functype
     * @param cateId
     * @param funcContent
     */
    public static void logPageVisit(String pageName, String goodId, String functype,
                                    String cateId, String funcContent) {
        VisitLog visitLog = new VisitLog();
        // The readable page name is turned into an id through PageTitles before it is stored.
        String pageId = PageTitles.getId(pageName);
        visitLog.setPageName(pageId);
        visitLog.setGoodId(goodId);
        visitLog.setFuncType(functype);
        visitLog.setCateId(cateId);
        visitLog.setFuncContent(funcContent);
        attachIpAndDispatch(visitLog);
    }


    /**
     * On each connectivity broadcast received while the device is connected, the cached IP is
     * marked stale, and the next visit fetches it again.
     */
    public static BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SystemConfig.isConn(context)) {
                setIpNeedsRefresh(true);
            }
        }
    };

    /**
     * 设置IP地址变化标志
     *
     * @param b
     */
    public static boolean setIpNeedsRefresh(boolean b) {
        return ipNeedsRefresh = b;
    }

    /**
     * 获取应用全局Context实例
     *
     * @return
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 记录访问记录
     *
     * @param visitLog
     */
    public static void recordVisit(VisitLog visitLog) {
        dispatchVisitLog(visitLog);
    }

    public static long setPendingCount(long count) {
        return pendingCount = count;
    }


    /**
     * Must be called before any logging, because dispatching and every API call use appContext. It
     * flushes rows left over from an earlier run and starts the interval clock.
     */
    public static void init(final Context context) {
        appContext = context.getApplicationContext();
        registerNetworkReceiver(appContext);

        uploadPendingLogs();
        lastUploadTime = System.currentTimeMillis();
    }

    public static boolean setUploadScheduled(boolean b) {
        return uploadScheduled = b;
    }

    /**
     * 设定日志保存方式
     *
     * @return
     */
    public static boolean isLocalWriteEnabled() {

        // Local buffering is on unless the setting is exactly "0". A missing setting falls back to
        // "1", which means buffering.
        return !"0".equals(ConfigManager.getValueOrDefault("write_visit_log_mode", "1"));
    }

    /**
     * 查询IP地址并分派到各个方法进行处理
     *
     * @param visitLog
     */
    public static void attachIpAndDispatch(final VisitLog visitLog) {
        // IP未获取或需要刷新
        if (TextUtils.isEmpty(getIpAddress()) || ipNeedsRefresh) {
            // With no cached IP or a stale one, the city lookup runs asynchronously and the visit
            // is dispatched from its continuation. Otherwise dispatch happens at once on the
            // calling thread.
            ApiClient.getInstance(getAppContext())
                    .getCityJson().continueWith(new Continuation<Result<String>, Object>() {
                @Override
                public Object then(Task<Result<String>> task) {
                    if (!task.isCancelled() && !task.isFaulted() && task.getResult().hasValue()) {
                        String content = task.getResult().getValue();
                        // Matches dotted IPv4 addresses with each part from 0 to 255. Because the
                        // loop overwrites the cache on every match, the last address in the
                        // content wins.
                        String reg = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))";
                        Pattern pattern = Pattern.compile(reg);
                        Matcher matcher = pattern.matcher(content);
                        while (matcher.find()) {
                            setIpAddress(matcher.group());
                        }
                        // The stale flag is cleared only after a successful fetch. On failure or
                        // cancellation the visit still goes out with whatever IP was cached
                        // before, possibly null, and the next visit tries again.
                        setIpNeedsRefresh(false);
                    }
                    visitLog.setIp(getIpAddress());

                    recordVisit(visitLog);
                    return null;
                }
            });
        } else {
            visitLog.setIp(getIpAddress());
            dispatchVisitLog(visitLog);
        }
    }


    /**
     * 记录页面访问和功能点击访问
     *
     * @param source      上下文对象
     * @param goodId      商品ID
     * @param funcType    功能标识
     * @param cateId      分类ID
     * @param funcContent 功能点标题
     */
    public static void logFunctionVisit(StringExtraSource source, String goodId, String funcType,
                                        String cateId, String funcContent) {
        VisitLog visitLog = new VisitLog();
        visitLog.setGoodId(goodId);
        visitLog.setFuncType(funcType);
        visitLog.setCateId(cateId);
        visitLog.setFuncContent(funcContent);
        // Values passed in take precedence, because fillMissingFields only fills blanks. For a
        // PageFragment, the host activity's extras then fill whatever the fragment left empty.
        fillMissingFields(visitLog, source);

        if (source instanceof PageFragment) {
            Activity fragmentActivity = ((PageFragment) source).getActivity();
            if (fragmentActivity != null && fragmentActivity instanceof StringExtraSource) {
                fillMissingFields(visitLog, (StringExtraSource) fragmentActivity);
            }
        }

        attachIpAndDispatch(visitLog);
    }

    /**
     * 当visitLog对象未填充空字段时，从source对象中获取数据填充相应字段
     *
     * @param visitLog 待填充的访问记录对象
     * @param source   填充源
     */
    public static void fillMissingFields(VisitLog visitLog, StringExtraSource source) {
        // Each blank field is filled from the source extra under the matching key. A field that is
        // already set is never overwritten.
        if (visitLog.isEmptyPageName()) {
            visitLog.setPageName(source.getExtraValue("pageId"));
        }
        if (visitLog.isEmptyGoodId()) {
            visitLog.setGoodId(source.getExtraValue("goodsId"));
        }
        if (visitLog.isEmptyFuncType()) {
            visitLog.setFuncType(source.getExtraValue("functype"));
        }
        if (visitLog.isEmptyCateId()) {
            visitLog.setCateId(source.getExtraValue("cateId"));
        }
        if (visitLog.isEmptyFuncType()) {
            visitLog.setFuncType(source.getExtraValue("functype"));
        }
        if (visitLog.isEmptyFuncContent()) {
            visitLog.setFuncContent(source.getExtraValue("funcContent"));
        }

        // Page id and function type still blank after the extras are derived from the source class
        // through PageTitles. When the source supplies a pageType, that value is added to the key.
        String pageType = source.getExtraValue("pageType");
        if (TextUtils.isEmpty(pageType)) {
            if (visitLog.isEmptyPageName()) {
                visitLog.setPageName(PageTitles.getId(source.getClass()));
            }
            if (visitLog.isEmptyFuncType()) {
                visitLog.setFuncType(PageTitles.getExtra(source.getClass()));
            }
        } else {
            if (visitLog.isEmptyPageName()) {
                visitLog.setPageName(PageTitles.getIdFor(source.getClass(), pageType));
            }
            if (visitLog.isEmptyFuncType()) {
                visitLog.setFuncType(PageTitles.getExtraFor(source.getClass(), pageType));
            }
        }
    }

    /**
     * 计算本地尚未发送的访问记录数量
     *
     * @param realm 参数为null时自动打开默认Realm并在计数后关闭
     * @return
     */
    public static long countVisitLogs(Realm realm) {
        // When null is passed, the default Realm is opened and closed here. A Realm the caller
        // passes in is left open for the caller.
        Boolean openNew = realm == null;
        if (openNew) {
            realm = RealmConfig.getDefaultRealm();
        }
        long count = realm.where(VisitLog.class).count();
        if (openNew) {
            realm.close();
        }
        return count;
    }

    /**
     * 本地保存访问记录时，单次发送的访问记录条数阈值
     *
     * @return
     */
    public static long getRecordCountLimit() {
        // Returns the parsed setting. An empty, missing or non-numeric value yields 0, and then
        // pendingCount + 1 > 0 holds for any count from 0 up, so every locally written record
        // triggers an upload attempt.
        try {
            String config = ConfigManager.getValue("write_visit_log_record_count");
            if (!TextUtils.isEmpty(config)) {
                return Integer.parseInt(config);
            }
        } catch (Exception e) {
        }

        return 0L;
    }

    /**
     * 本地保存访问记录时，两次发送访问记录的时间间隔（单位：毫秒）
     *
     * @return
     */
    public static long getTimeIntervalLimit() {
        try {
            String config = ConfigManager.getValue("write_visit_log_time_interval");
            if (!TextUtils.isEmpty(config)) {
                // The setting is given in seconds: "45" becomes 45000 ms. An empty or unparseable
                // value falls back to 30000 ms.
                return Integer.parseInt(config) * 1000;
            }
        } catch (Exception e) {
        }

        return 30L * 1000;
    }

    /**
     * 记录用户的访问记录并将其保存到本地数据库或远程服务器
     *
     * @param visitLog
     */
    public static void dispatchVisitLog(VisitLog visitLog) {
        String memberId = UserLoginManager.getInstance(appContext)
                .getUserInfosGeter().getMemberId();
        // Device id, current member and a formatted timestamp are set here, so every record
        // carries them on either delivery path.
        visitLog.setCookieId(AppConstants.deviceId);
        visitLog.setMemberId(memberId);
        visitLog.setTime(DateUtils.formatDateTime(new Date()));

        if (isLocalWriteEnabled()) {
            // 按照策略（先检查是否需要发送本地日志，再保存日志）记录日志
            long currentTimeMillis = System.currentTimeMillis();
            long intervalLimit = getTimeIntervalLimit();
            long countLimit = getRecordCountLimit();

            // The flush runs before the save, so the new record waits for a later flush. Example:
            // with a 30000 ms interval, a record arriving 31 s after the previous one uploads the
            // older rows first. With a count limit of 10 and pendingCount 10, 11 > 10 also
            // triggers a flush.
            if (lastUploadTime == 0L ||
                    (currentTimeMillis - lastUploadTime) > intervalLimit ||
                    (pendingCount + 1) > countLimit) {
                uploadPendingLogs();
            }

            // Reset on every locally written record whether or not an upload ran, so the interval
            // is measured from the previous record.
            lastUploadTime = currentTimeMillis;
            saveToLocalDb(visitLog);
        } else {
            // 按照先发送本地剩余日志、再即刻发送本条日志的策略记录日志
            if (pendingCount > 0) {
                uploadPendingLogs();
            }

            // In direct mode, any rows left in the database are flushed first when pendingCount >
            // 0. This record is then posted immediately and never stored.
            sendVisitLog(visitLog);
        }
        Log.i(tag,
                "Activity:" + visitLog.getPageName() +
                        "\t\tgoodId:" + visitLog.getGoodId() +
                        "\t\tfuncType:" + visitLog.getFuncType() +
                        "\t\tcateId:" + visitLog.getCateId() +
                        "\t\tfuncContent:" + visitLog.getFuncContent() +
                        "\t\tip:" + visitLog.getIp());
    }

    /**
     * 发送访问记录到远程服务器
     *
     * @param visitLog
     */
    public static void sendVisitLog(VisitLog visitLog) {
        // The result of the post is not examined, so this record is not stored or retried if the
        // request fails.
        ApiClient.getInstance(getAppContext())
                .postPageLog(visitLog.getPageName(), visitLog.getMemberId(),
                        visitLog.getGoodId(), visitLog.getCookieId(),
                        visitLog.getFuncContent(), visitLog.getIp(),
                        visitLog.getFuncType(), visitLog.getCateId());
    }

    /**
     * 保存访问记录到本地数据库
     *
     * @param visitLog
     */
    public static void saveToLocalDb(final VisitLog visitLog) {
        // The insert runs on a background thread, then pendingCount is recounted so later
        // dispatches see the new total. Until that thread finishes, dispatchVisitLog still reads
        // the older count.
        Task.callInBackground(new Callable<Object>() {

            @Override
            public Object call() throws Exception {
                Realm visitLogRealm = RealmConfig.getDefaultRealm();
                visitLogRealm.beginTransaction();
                visitLogRealm.copyToRealm(visitLog);
                visitLogRealm.commitTransaction();
                setPendingCount(VisitLogManager.countPendingLogs(visitLogRealm));
                visitLogRealm.close();

                return null;
            }
        });
    }

    /**
     * 注册网络连接变化监听，网络连通时标记需要重新获取IP地址
     */
    public static void registerNetworkReceiver(Context context) {
        // Registered on the application context so the receiver is not tied to any activity. init
        // is the only caller.
        IntentFilter localIntentFilter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        context.getApplicationContext().registerReceiver(
                connectivityReceiver, localIntentFilter);
    }

    /**
     * 发送剩余的访问记录
     */
    public static void uploadPendingLogs() {
        // The flag is checked and set on the calling thread before the background task is queued.
        if (uploadScheduled) {
            return;
        }
        uploadScheduled = true;
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                long begin = System.currentTimeMillis();
                Realm visitLogRealm = RealmConfig.getDefaultRealm();
                RealmResults<VisitLog> results = visitLogRealm
                        .where(VisitLog.class)
                        .findAll();

                if (results != null && !results.isEmpty()) {
                    // The snapshot fixes which rows are sent and later deleted, so rows saved
                    // during the request are kept for the next flush. copyFromRealm detaches the
                    // rows so they can be serialized to JSON.
                    OrderedRealmCollectionSnapshot<VisitLog> snapshot = results.createSnapshot();
                    List<VisitLog> visitLogs = visitLogRealm.copyFromRealm(snapshot);

                    Result postBatchPageLogResult = ApiClient.getInstance(getAppContext())
                            .postBatchPageLog(JsonUtils.toJson2(visitLogs))
                            .requestAs(VisitLogResult.class);
                    VisitLogResult visitLogResult = postBatchPageLogResult != null && postBatchPageLogResult.hasValue() ? (VisitLogResult) postBatchPageLogResult.getValue() : null;
                    ResultEntity resultEntity = visitLogResult != null ? visitLogResult.getPostBatchPageLogResult() : null;
                    // Rows are deleted only when the server reports success. Otherwise they stay
                    // in the database and are sent again by a later flush.
                    if (resultEntity != null && resultEntity.isSucceed()) {
                        long end = System.currentTimeMillis();
                        Log.i(getTag(), "visitlog upload sec!" + (end - begin));
                        visitLogRealm.beginTransaction();
                        snapshot.deleteAllFromRealm();
                        visitLogRealm.commitTransaction();
                    }
                }

                // Recounted on either outcome, so the count also includes rows saved while the
                // request was running.
                setPendingCount(VisitLogManager.countPendingLogs(visitLogRealm));
                visitLogRealm.close();
                } finally {
                // Cleared in the finally block, so the flag is reset even if anything above
                // throws and a later call can start another upload.
                setUploadScheduled(false);
                }

                return null;
            }
        });
    }

    /**
     * 设置IP地址
     *
     * @param ipAddress
     * @return
     */
    public static String setIpAddress(String ipAddress) {
        // Writes the static cache shared by all later visits until the next fetch replaces it.
        VisitLogManager.ipAddress = ipAddress;
        return ipAddress;
    }
}
