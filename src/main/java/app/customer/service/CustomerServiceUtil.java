/*
 * Provides static helpers for customer service: one joins item ids into a comma-separated string,
 * the other checks the current moment against a weekday list and a daily time window read from
 * ConfigManager.
 */
package app.customer.service;

import com.brivivio.mo2o.core_model.singlemodel.customer.ItemCustomer;

import app.config.ConfigManager;
import app.util3.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 客服辅助类
 */

public class CustomerServiceUtil {
    /**
     * An empty list gives an empty string; ids 3 and 7 give "3,7".
     */
    public static String joinIds(List<ItemCustomer> idList) {
        String ids = "";
        for (ItemCustomer item : idList) {
            if (ids.equals("")) {
                ids += item.getId();
            } else {
                ids += "," + item.getId();
            }
        }
        return ids;
    }

    public static boolean isInServiceTime() {
        String startTimeStr = ConfigManager.getString("customer_service_start_time", "0");
        String stopTimeStr = ConfigManager.getString("customer_service_stop_time", "0");
        String weekDay = ConfigManager.getString("customer_service_week_day", "0");
        // This is a substring test: "12345" accepts weekday 3 but rejects 6.
        if (weekDay.indexOf("" + DateUtils.currentWeekday()) == -1) return false;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            Date startTime = format.parse(startTimeStr);
            Date stopTime = format.parse(stopTimeStr);

            Date now = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(now);
            // Moves the current clock time onto 1 January 1970, the date an HH:mm parse yields, so
            // only times of day are compared; both bounds are exclusive.
            cal.set(Calendar.YEAR, 1970);
            cal.set(Calendar.MONTH, 0);
            cal.set(Calendar.DATE, 1);
            Date targetDate = cal.getTime();
            if (targetDate.after(startTime) && targetDate.before(stopTime)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            // The default "0" does not parse as HH:mm, so an unset start or stop time ends here
            // and returns false.
            e.printStackTrace();
            return false;
        }
    }
}
