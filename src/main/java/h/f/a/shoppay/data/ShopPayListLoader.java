/*
 * Paged loader for the payment records of one pay id. Besides the list extraction, extractItems
 * inserts a group header entity before each record whose year differs from the year of the record
 * before it.
 */
package h.f.a.shoppay.data;

import android.content.Context;

import com.brivivio.mo2o.core_model.shoppay.ItemShopPayEntity;
import com.brivivio.mo2o.core_model.shoppay.ShopPayListResult;

import bolts.Task;

import app.api.ApiClient;
import h.f.a.d0.list.PageDataHelper;
import app.util3.DateUtils;
import app.util.Result;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShopPayListLoader extends PageDataHelper<ShopPayListResult, ItemShopPayEntity> {

    public String payId;


    public ShopPayListLoader(Context context, String payId) {
        super(context);
        this.payId = payId;
    }


    @Override
    public Task<Result<String>> requestPage(Context context, String start, String limit) {
        return ApiClient.getInstance(context).getOfflineOrderInfoRecordList(payId, start, limit);
    }

    @Override
    public List<ItemShopPayEntity> extractItems(ShopPayListResult result) {
        List<ItemShopPayEntity> payEntities = result.getData();
        if (payEntities != null && !payEntities.isEmpty()) {
            List<ItemShopPayEntity> groupedEntities = new ArrayList<>();
            // pre starts at the current time, so records from the current year at the top of a
            // page get no header. If the current year is Y and the records fall in Y, Y, Y-1, Y-1,
            // one header goes in front of the first Y-1 record. Each call starts from the current
            // time again, so a page that continues an older year gets a new header for it.
            Calendar pre = Calendar.getInstance();
            for (ItemShopPayEntity entity : payEntities) {
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(DateUtils.parseTimestampWith(entity.getCreate_time(), DateUtils.minuteFormat));
                if (now.get(Calendar.YEAR) != pre.get(Calendar.YEAR)) {

                    // A header is an empty entity flagged as a group; it carries the record's
                    // create time, from which its year can be shown.
                    ItemShopPayEntity newYear = new ItemShopPayEntity();
                    newYear.setGroup(true);
                    newYear.setCreate_time(entity.getCreate_time());
                    groupedEntities.add(newYear);
                }
                groupedEntities.add(entity);
                pre = now;
            }
            payEntities = groupedEntities;
        }
        // A null or empty list is returned unchanged.
        return payEntities;
    }
}
