/*
 * Keeps a list of scanned goods, newest first, both in memory and as JSON array text in a private
 * app file. The constructor parses the file once. add prepends to the list, splices the new
 * entry's JSON into a cached copy of the file text right after the opening bracket, trims to the
 * limit and rewrites the whole file. nextPosition and next walk the list with a cursor.
 */
package com.brivivio.mo2o.othermodel.scan.helper;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanHistoryHelper {

    private Context context;

    private String tag = ScanHistoryHelper.class.getSimpleName();

    private List<ScanHistoryEntity> list;
    /**
     * Name of the private file in the app's files directory that holds the history.
     */
    private String fileName = "ScanHistoty";

    /**
     * Cached file text, loaded on the first add. Every entry ends with a comma and the array ends
     * with a literal null, so the text stays valid JSON, e.g. [{...},{...},null].
     */
    private StringBuilder dataString;

    /**
     * Cursor for next; only nextPosition sets it and only next advances it.
     */
    private int position = 0;

    /**
     * Maximum number of entries kept; the 33rd add drops the oldest entry.
     */
    private int historyLength = 32;

    public class ScanHistoryEntity{
        public String productSN = "";
        public String goodsID = "";
        public String goodsSN = "";
        public String goodsName = "";
        public String goodsImageUrl = "";
        public long scanTime = 0;
    }

    public ScanHistoryHelper(Context context) {
        this.context = context;
        list = new ArrayList<>();
        try {
            // A missing or empty file reads as "", which makes JSONArray throw and leaves the list
            // empty.
            JSONArray jsonArray = new JSONArray(readFile(fileName));
            for (int i = 0; i < jsonArray.length(); i ++) {
                ScanHistoryEntity item = new ScanHistoryEntity();
                // The trailing null parses to JSONObject.NULL, so this cast throws
                // ClassCastException once all real entries have been added, which ends the loop.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                item.productSN = jsonObject.getString("product_sn");
                item.goodsID = jsonObject.getString("goods_id");
                item.goodsSN = jsonObject.getString("goods_sn");
                item.goodsName = jsonObject.getString("goods_name");
                item.goodsImageUrl = jsonObject.getString("goods_image_url");
                item.scanTime = Long.parseLong(jsonObject.getString("scan_time"));
                list.add(item);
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

    public void add(String productSN, String goodsID, String goodsSN, String goodsName, String goodsImageUrl) {
        ScanHistoryEntity item = new ScanHistoryEntity();
        item.productSN = productSN;
        item.goodsID = goodsID;
        item.goodsSN = goodsSN;
        item.goodsName = goodsName;
        item.goodsImageUrl = goodsImageUrl;
        item.scanTime = getCurrentTime();
        list.add(0, item);
        String add = generateJSON(item);
        if (dataString == null) {
            dataString=new StringBuilder(readFile(fileName));
        }
        // With no file yet, a bare [null] gives a shell into which the entry is inserted at index
        // 1, yielding [{...},null].
        if (dataString.toString().equals("")) {
            dataString.append("[null]");
        }
        dataString.insert(1, add);
        checkFull();
        writeFile(fileName, dataString.toString());
    }

    public boolean nextPosition(int position) {
        boolean isValid = false;
        if (position >= 0 && position < list.size()) {
            this.position = position;
            isValid = true;
        }
        return isValid;
    }

    public ScanHistoryEntity next() {
        if (position >= list.size()) {
            return null;
        } else {
            ScanHistoryEntity entity = list.get(position);
            position++;
            return entity;
        }
    }

    public int size () {
        return list.size();
    }

    /**
     * Rebuilds the text only when the list exceeds the limit; below it, the inserted text already
     * matches the list.
     */
    private void checkFull () {
        if (list.size() > historyLength) {
            while (list.size() > historyLength) {
                list.remove(list.size() - 1);
            }
            // Rebuilt in list order, so the file again starts with the newest entry and ends with
            // null.
            dataString = new StringBuilder();
            dataString.append("[");
            for (ScanHistoryEntity item : list) {
                String add = generateJSON(item);
                dataString.append(add);
            }
            dataString.append("null]");
        }
    }

    private String generateJSON( ScanHistoryEntity item) {
        String ret = "";
        // scan_time is written as a quoted string, and the constructor parses it back with
        // Long.parseLong.
        try {
            // values are quoted so that special characters cannot break the stored JSON
            ret = "{\"product_sn\":" + JSONObject.quote(String.valueOf(item.productSN)) +
                    ",\"goods_id\":" + JSONObject.quote(String.valueOf(item.goodsID)) +
                    ",\"goods_sn\":" + JSONObject.quote(String.valueOf(item.goodsSN)) +
                    ",\"goods_name\":" + JSONObject.quote(String.valueOf(item.goodsName)) +
                    ",\"goods_image_url\":" + JSONObject.quote(String.valueOf(item.goodsImageUrl)) +
                    ",\"scan_time\":\"" + String.valueOf(item.scanTime) + "\"},";
            Log.i(tag, ret);
        } catch (NullPointerException e) {
            Log.w(tag, "Generating JSON failed!");
            e.printStackTrace();
        }
        return ret;
    }

    private long getCurrentTime() {
        return System.currentTimeMillis();
    }

    private void writeFile( String fileName, String writeStr ) {
        try {
            // MODE_PRIVATE replaces the file's contents, so the full text is written each time.
            FileOutputStream fout = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            byte[] bytes = writeStr.getBytes("UTF-8");
            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String readFile(String fileName){
        String res="";
        try{
            FileInputStream fin = context.openFileInput(fileName);
            // available() is taken as the file length and the file is read in one call; any
            // exception returns "".
            int length = fin.available();
            byte [] buffer = new byte[length];
            fin.read(buffer);
            res = new String(buffer, "UTF-8");
            fin.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return res;
    }
}
