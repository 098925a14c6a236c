/*
 * Keeps recently scanned products, newest first, both in memory and in a private app file holding
 * a JSON array. The constructor loads the file into entries. add prepends to the list and splices
 * the new object's JSON text into a cached copy of the file text, then trims and rewrites the
 * whole file. next walks the loaded entries through a cursor.
 */
package app.scan.handler;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanHistory {
	public String tag = ScanHistory.class.getSimpleName();
	public String fileName = "ScanHistoty";
	public List<ScanHistoryEntry> entries;
	/**
	 * Index of the entry next returns; it only moves forward.
	 */
	public int cursor = 0;
	public int maxSize = 32;
	public StringBuilder builder;
	public Context context;

	public ScanHistory(Context context) {
		this.context = context;

		entries = new ArrayList<>();
		try {
			String origin = readFile(fileName);
			// A missing file reads as "", which makes JSONArray throw a JSONException that is
			// caught below, leaving the list empty.
			JSONArray array = new JSONArray(origin);
			for(int i = 0; i < array.length(); i++) {
				ScanHistoryEntry entry = new ScanHistoryEntry();
				// The array this class writes ends with a null element. Casting that element
				// throws ClassCastException, caught below, so loading stops there and keeps the
				// earlier entries.
				JSONObject object = (JSONObject) array.get(i);

				entry.productSn = object.getString("product_sn");
				entry.goodsId = object.getString("goods_id");
				entry.goodsSn = object.getString("goods_sn");
				entry.goodsName = object.getString("goods_name");
				entry.goodsImageUrl = object.getString("goods_image_url");
				// scan_time is stored as a string and parsed back to a long.
				entry.scanTime = Long.parseLong(object.getString("scan_time"));

				entries.add(entry);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
			Log.i(tag, "ScanHistoryHelper data not exist!");
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	public void add(String productSn, String goodsId, String goodsSn, String goodsName, String goodsImageUrl) {
		ScanHistoryEntry entry = new ScanHistoryEntry();
		entry.productSn = productSn;
		entry.goodsId = goodsId;
		entry.goodsSn = goodsSn;
		entry.goodsName = goodsName;
		entry.goodsImageUrl = goodsImageUrl;
		entry.scanTime = now();

		entries.add(0, entry);

		String json = toJson(entry);
		// The file text is read once, on the first add, and then kept in builder.
		if (builder == null) {
			builder = new StringBuilder(readFile(fileName));
		}
		// For example, an empty file becomes "[null]", and inserting "{...}," at index 1 gives
		// "[{...},null]".
		if (builder.toString().equals("")) {
			builder.append("[null]");
		}
		// Index 1 is just after "[", so the newest object comes first, matching the order of
		// entries.
		builder.insert(1, json);

		trim();

		writeFile(fileName, builder.toString());
	}

	/**
	 * Above maxSize this drops the oldest entries from the end and rebuilds the text from the
	 * list. With 33 entries, the last is removed and 32 objects are written followed by "null]".
	 */
	public final void trim() {
		if (entries.size() > maxSize) {
			while (entries.size() > maxSize) entries.remove(entries.size() - 1);

			builder = new StringBuilder();
			builder.append("[");

			for (ScanHistoryEntry entry : entries) {
				builder.append(toJson(entry));
			}

			builder.append("null]");
		}
	}

	public final String toJson(ScanHistoryEntry entry) {
		try {
			// Each object ends with a comma so objects can be concatenated; the closing null
			// element follows the last comma.
			String json = "{\"product_sn\":\"" + entry.productSn + "\"," +
					"\"goods_id\":\"" + entry.goodsId + "\"," +
					"\"goods_sn\":\"" + entry.goodsSn + "\"," +
					"\"goods_name\":\"" + entry.goodsName + "\"," +
					"\"goods_image_url\":\"" + entry.goodsImageUrl + "\"," +
					"\"scan_time\":\"" + String.valueOf(entry.scanTime) + "\"},";
			Log.i(tag, json);
			return json;
		} catch (NullPointerException e) {
			Log.w(tag, "Generating JSON failed!");
			e.printStackTrace();
			return "";
		}
	}

	public final long now() {
		return System.currentTimeMillis();
	}

	public ScanHistoryEntry next() {
		if(cursor >= entries.size()) return null;
		return entries.get(cursor++);
	}

	public final String readFile(String fileName) {
		String data = "";
		try {
			FileInputStream fis = context.openFileInput(fileName);
			// available() sizes the buffer for the whole file, which is read in one call.
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			data = new String(buffer, "UTF-8");
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	public int size() {
		return entries.size();
	}

	public final void writeFile(String fileName, String data) {
		try {
			// MODE_PRIVATE replaces the file's content on each write.
			FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			fos.write(data.getBytes("UTF-8"));
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class ScanHistoryEntry {
		public String productSn = "", goodsId = "", goodsSn = "",
				goodsName = "", goodsImageUrl = "";
		public long scanTime = 0;
	}
}
