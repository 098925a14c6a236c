/*
 * Pages through member messages of one type and adds date headers as each page is extracted. Only
 * the first message of each calendar day gets a day label; later ones on the same day get an empty
 * date, and every message gets its hour-minute time. The page size is not sent to the server.
 */
package app.mine.msg;

import android.content.Context;

import com.brivivio.mo2o.core_model.mine.msg.ItemMag;
import com.brivivio.mo2o.core_model.mine.msg.MsgsData;

import h.f.a.d0.list.PageDataHelper;
import app.api.ApiClient;
import app.util3.DateUtils;
import app.util.Result;

import bolts.Task;

import java.util.Date;
import java.util.List;

public class MsgListLoader extends PageDataHelper<MsgsData, ItemMag> {
	public String msgType;
	public String lastDate = "";
	public String[] dayLabels = { "今日", "昨日" };

	public MsgListLoader(Context context) {
		super(context);
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	/**
	 * lastDate carries over between pages, so a day that continues onto the next page gets no
	 * second header; it is cleared here so a reload starts fresh.
	 */
	@Override
	public Task<Boolean> loadFirstPage() {
		lastDate = "";
		return super.loadFirstPage();
	}

	@Override
	public Task<Result<String>> requestPage(Context context, String page,
			String size) {
		return ApiClient.getInstance(context).getMemberMessageListForPage(
				msgType, page);
	}

	@Override
	public List<ItemMag> extractItems(MsgsData result) {
		List<ItemMag> ret = result.getData();
		markDateHeaders(ret);
		return ret;
	}

	public final List<ItemMag> markDateHeaders(List<ItemMag> list) {
		for (ItemMag item : list) {
			Date d = DateUtils.parseDateWith(item.getSent_stime(),
					DateUtils.minuteFormat);
			String dateStr = DateUtils.formatDateWith(d, DateUtils.dateFormat);
			// E.g. two messages on one day: the first sets lastDate and gets a label from
			// dayLabels, the second gets "".
			if (lastDate.equalsIgnoreCase(dateStr)) {
				item.setDate("");
			} else {
				lastDate = dateStr;
				item.setDate(DateUtils.formatRelativeDayName(d, dayLabels));
			}
			item.setTime(DateUtils.formatDateWith(d, DateUtils.hourMinuteFormat));
		}
		return list;
	}
}
