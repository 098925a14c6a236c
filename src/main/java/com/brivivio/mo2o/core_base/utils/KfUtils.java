/*
 * Stores chat messages in a local UtilDB table and sends them to the server. A lazily created
 * singleton bound to the application context registers the KfMsgs table once. Every later
 * operation opens database MO2O, does its work and closes it again. The four write helpers build
 * an ItemCustomer for a text, image, goods or order message. writeKfMsg stamps the item, saves it
 * locally, then posts a JSON SendData through Mo2oRequestUtil, adding Base64 image data only for
 * IM.
 */
package com.brivivio.mo2o.core_base.utils;

import android.content.Context;
import android.graphics.Bitmap;

import app.crypto.Base64Utils;
import appframe.utils.BitmapUtil;
import appframe.utils.GsonUtil;
import appframe.utils.UtilDB;

import com.brivivio.mo2o.core_base.config.app.Mo2oHttpIni;
import com.brivivio.mo2o.core_model.singlemodel.customer.ItemCustomer;
import com.brivivio.mo2o.core_model.singlemodel.customer.SendData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class KfUtils {
    private static final String P_KEY = "pkey";
    private static final String TABLENAME = "KfMsgs";
    public static KfUtils mInstance;
    public Context context;
    private UtilDB utilDB;
    /**
     * Message type codes: IM is the only type writeKfMsg attaches image data for. CH, OR and GO
     * are set by the text, order and goods helpers.
     */
    public final static String IM = "IM";
    public final static String CH = "CH";
    public final static String OR = "OR";
    public final static String GO = "GO";

    public static KfUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (KfUtils.class) {
                if (mInstance == null) {
                    // Only the application context is kept, so the singleton holds no activity.
                    // Contexts passed on later calls are ignored.
                    mInstance = new KfUtils(context.getApplicationContext());
                }
            }
        }

        return mInstance;
    }

    private KfUtils(Context context) {
        this.context = context;
        utilDB = new UtilDB(context);
        utilDB.open("MO2O");
        // The table is registered from ItemCustomer once, at construction. The database is closed
        // right after, which is why every method below reopens it.
        utilDB.setTables(TABLENAME, ItemCustomer.class);
        utilDB.close();

    }

    /**
     * 客服消息信息保存函数，参数：消息集合
     */
    public void MsgInsertDB(List<ItemCustomer> messages) {
        // One open and close wraps the whole list. An empty list just opens and closes.
        utilDB.open("MO2O");
        for (ItemCustomer item : messages) {
            utilDB.insertRow(TABLENAME, item);
        }
        utilDB.close();
    }

    /**
     * 客服消息信息保存函数，参数：消息
     */
    public void MsgInsertDB(ItemCustomer item) {
        utilDB.open("MO2O");
        utilDB.insertRow(TABLENAME, item);
        utilDB.close();
    }

    /**
     * 获取客服信息
     */
    public List<ItemCustomer> getMsgs(String memberId) {
        utilDB.open("MO2O");
        // 转义单引号，防止拼接进查询条件时被注入
        String safeMemberId = String.valueOf(memberId).replace("'", "''");
        List<ItemCustomer> messages = utilDB.getRows(TABLENAME, "memberid='" + safeMemberId + "'", ItemCustomer.class);
        utilDB.close();
        return messages;
    }

    /**
     * 发所客服消息
     *
     * @param itemCustomer
     */
    public void writeKfMsg(ItemCustomer itemCustomer) {
        // Set before saving, so both the stored row and the SendData carry admin id 0.
        itemCustomer.setAdmin_id("0");
        // 获取当前时间
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss", Locale.CHINA);
        // The pattern above puts three spaces between date and time; anything parsing stime must
        // use the same pattern.
        String date = sDateFormat.format(new java.util.Date());
        itemCustomer.setStime(date);
        // 数据库保存
        MsgInsertDB(itemCustomer);

        // Built only after the local save, so the row is stored even if sending fails or throws.
        SendData sendData = new SendData();
        sendData.setAdminid(itemCustomer.getAdmin_id());
        sendData.setContent(itemCustomer.getComment());
        sendData.setMemberid(itemCustomer.getMemberid());
        String srv_type = itemCustomer.getSrv_type();
        sendData.setSrv_type(srv_type);
        sendData.setSrv_contentid(itemCustomer.getSrv_contentid());
        sendData.setSrv_kind("A");
        sendData.setBrand_id(Mo2oHttpIni.BRAND_ID);
        sendData.setCompany_id(Mo2oHttpIni.COMPANY_ID);
        // srv_type must be non-null here or this throws. Each helper below sets it.
        if (srv_type.equalsIgnoreCase(IM)) {
            // The bitmap is read from img_path with 320 and 400, turned into JPEG bytes with 50,
            // and Base64-encoded. The prefix is the enum name JPEG.
            Bitmap bm = BitmapUtil.getBitmapByPath(itemCustomer.getImg_path(), 320, 400);
            String base64Str = Base64Utils.encode(BitmapUtil.toByteArray(bm, 50, Bitmap.CompressFormat.JPEG));
            sendData.setImage_content(base64Str);
            sendData.setPrefix(Bitmap.CompressFormat.JPEG.name());
        }
        // The request goes out through the shared Mo2oRequestUtil as the JSON form of sendData.
        Mo2oRequestUtil.getInstance(context).writeToAdmin(GsonUtil.toJson(sendData));
    }

    /**
     * 在线客服文本消息
     *
     * @param memberId
     * @param comment
     */
    public ItemCustomer writeCHKfTxtMsg(String memberId, String comment) {
        ItemCustomer itemCustomer = new ItemCustomer();
        itemCustomer.setComment(comment);
        itemCustomer.setMemberid(memberId);
        itemCustomer.setSrv_type(CH);
        writeKfMsg(itemCustomer);
        // Returns the same object that was stamped and saved, so callers see its stime and admin
        // id.
        return itemCustomer;
    }

    /**
     * 在线客服图片消息
     *
     * @param memberId
     * @param imgPath
     */
    public ItemCustomer writeCHKfImgMsg(String memberId, String imgPath) {
        ItemCustomer itemCustomer = new ItemCustomer();
        itemCustomer.setImg_path(imgPath);
        itemCustomer.setMemberid(memberId);
        itemCustomer.setSrv_type(IM);
        writeKfMsg(itemCustomer);
        return itemCustomer;
    }

    public ItemCustomer writeCHKfGoodsMsg(String memberId, String goodsid, String goods_cev) {
        ItemCustomer itemCustomer = new ItemCustomer();
        itemCustomer.setSrv_contentid(goodsid);
        // goods_info_str is saved locally but never copied into SendData. Only the goods id
        // travels, as srv_contentid, and content is the null comment.
        itemCustomer.setGoods_info_str(goods_cev);
        itemCustomer.setMemberid(memberId);
        itemCustomer.setSrv_type(GO);
        writeKfMsg(itemCustomer);
        return itemCustomer;
    }

    public ItemCustomer writeCHKfOrderMsg(String memberId, String order, String srv_contentid) {
        ItemCustomer itemCustomer = new ItemCustomer();
        itemCustomer.setSrv_contentid(srv_contentid);
        // The order text also goes into goods_info_str, so it is kept locally but not sent;
        // srv_contentid is sent.
        itemCustomer.setGoods_info_str(order);
        itemCustomer.setMemberid(memberId);
        itemCustomer.setSrv_type(OR);
        writeKfMsg(itemCustomer);
        return itemCustomer;
    }
}
