/*
 * Lets a user supply a shop code in one of three ways, chosen by a radio group: scanning a QR code
 * with the camera or from a gallery image, typing it, or picking from a list of nearby shops found
 * by the device location. Every path ends in submitCode, which shows a loading indicator and sends
 * the code. For a logged-in user the code is bound to their member ID. Otherwise it is looked up
 * as store staff info and, on success, the flow moves on to the set-password screen. The
 * isRequestLocation flag links the location methods so that only a requested fix triggers the
 * nearby-shop request, whose reply arrives in onFinish.
 */
package com.brivivio.mo2o.mine.regandedit;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import appframe.module.http.listener.HttpRequestListener;
import appframe.module.http.utils.HttpResult;
import appframe.utils.GsonUtil;
import appframe.utils.UriPathUtil;
import appframe.widget.adapter.StandardAdapter;

import bolts.Task;

import com.baidu.location.BDLocation;
import com.google.zxing.Result;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.LocScanActivity;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.singlemodel.shop.ItemShopEntity;
import com.brivivio.mo2o.core_model.singlemodel.shop.ShopListResult;
import com.calrilor.systemtool.ImageMainActivty;
import com.calrilor.systemtool.ImageToolConfiguration;
import com.calrilor.systemtool.SystemImageTool;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 商户代码，扫描二维码
 */

public class ShopCodeActivity extends LocScanActivity implements HttpRequestListener<String>, StandardAdapter.OnCreateViewListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener, ImageMainActivty.OnGetBitmapListenr {

    RadioGroup scan_radioGroup;
    SurfaceView surfaceView;
    View cropView;
    TextView pcCropBt;
    View input_cover_layer;
    View act_shop_code_scan_cover_layer;
    View aroundShop;

    ImageToolConfiguration imageToolConfiguration;
    StandardAdapter mAdapter;
    View shop_code_confirm;
    private EditText shop_code_input;
    ListView mListView;
    private View act_shop_box_no_shop;

    TextView txt_now_address;
    BDLocation location;
    /**
     * Last code passed to submitCode; the bind and lookup requests read it right after it is set.
     */
    String mCode = "";
    /**
     * True while a location fix is wanted. startLocation and requestLocation set it, and
     * onReceiveLocation clears it only when a non-null location arrives.
     */
    boolean isRequestLocation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_code);
        scan_radioGroup = (RadioGroup) findViewById(R.id.scan_radioGroup);
        act_shop_code_scan_cover_layer = findViewById(R.id.act_shop_code_scan_cover_layer);
        surfaceView = (SurfaceView) findViewById(R.id.capture_container);
        cropView = findViewById(R.id.capture_crop_view);
        pcCropBt = (TextView) findViewById(R.id.pc_crop_bt);

        input_cover_layer = findViewById(R.id.input_cover_layer);
        aroundShop = findViewById(R.id.aroundShop);

        shop_code_input = (EditText) findViewById(R.id.shop_code_input);
        shop_code_confirm = findViewById(R.id.shop_code_confirm);

        txt_now_address = (TextView) findViewById(R.id.act_shop_txt_now_address);
        mListView = (ListView) findViewById(R.id.act_shop_lst_info);
        act_shop_box_no_shop = findViewById(R.id.act_shop_box_no_shop);

        // The adapter builds its rows through CreateView because this activity is registered as
        // its view listener on the next lines.
        mAdapter = new StandardAdapter();

        scan_radioGroup.setOnCheckedChangeListener(this);
        shop_code_confirm.setOnClickListener(this);

        shop_code_input.setOnEditorActionListener(this);
        mAdapter.setOnCreateViewListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        imageToolConfiguration = new ImageToolConfiguration();
        // setFlags replaces every paint flag, so the underline line drops anti-aliasing and the
        // following line turns it back on.
        pcCropBt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        pcCropBt.getPaint().setAntiAlias(true);//抗锯齿
        pcCropBt.setOnClickListener(this);
    }


    /**
     * The first block shows exactly one of the three panels. The second keeps the camera running
     * only in scan mode, so switching to typing or nearby stops the preview and decoding.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.act_shop_scan_image_scan) {
            input_cover_layer.setVisibility(View.GONE);
            act_shop_code_scan_cover_layer.setVisibility(View.VISIBLE);
            aroundShop.setVisibility(View.GONE);
        } else if (checkedId == R.id.act_shop_scan_image_input) {
            input_cover_layer.setVisibility(View.VISIBLE);
            act_shop_code_scan_cover_layer.setVisibility(View.GONE);
            aroundShop.setVisibility(View.GONE);
        } else if (checkedId == R.id.act_shop_scan_image_nearby) {
            input_cover_layer.setVisibility(View.GONE);
            act_shop_code_scan_cover_layer.setVisibility(View.GONE);
            aroundShop.setVisibility(View.VISIBLE);
        }

        if (checkedId == R.id.act_shop_scan_image_scan) {
            startCapture();
            setIsScan(true);
        } else {
            stopCapture();
            setIsScan(false);
        }

    }

    @Override
    protected void startLocation() {
        // The flag is set before calling super so that the fix delivered to onReceiveLocation is
        // accepted.
        isRequestLocation = true;
        txt_now_address.setText(getResources().getString(R.string.getting_location));
        super.startLocation();
    }

    /**
     * The guard stops a second request from starting while one is still pending.
     */
    @Override
    protected void requestLocation() {
        if (!isRequestLocation) {
            isRequestLocation = true;
            txt_now_address.setText(getResources().getString(R.string.re_getting_location));
            super.requestLocation();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Callbacks that arrive when no fix is wanted are dropped.
        if (isRequestLocation) {
            if (location != null) {
                isRequestLocation = false;
                this.location = location;
                txt_now_address.setText(location.getAddrStr());
                getShopListData();
            } else {
                // A null location leaves the flag set, so a later callback in this request is
                // still accepted.
                txt_now_address.setText(getResources().getString(R.string.getting_location_failed));
            }
        }
    }


    /**
     * Reads the stored location's city and coordinates, so it must run only after a fix is saved,
     * as onReceiveLocation does. The reply comes back in onFinish because this activity is passed
     * as the listener.
     */
    public void getShopListData() {
        Mo2oRequestUtil.getInstance(this).getStoreListForPointsByBrandid(location.getCity(), "", location.getLatitude() + "", location.getLongitude() + "", "", this, 0);
    }

    /**
     * The logged-in check picks the endpoint: bind the code to the member, or look up staff info
     * for a new user. Each continuation runs on the UI thread, hides the loading indicator, and
     * skips further handling when data is null.
     */
    private void submitCode(String code) {
        showLoading(true);
        mCode = code;
        if (LoginManager.getInstance(this).isLogined()) {
            Mo2oRequestUtil.getInstance(this).updateUsersStoreCode(LoginManager.getInstance(this).getUserInfosGeter().getMemberId(), mCode).continueWith(new HttpStrContinuation<Object>() {
                @Override
                public Object httpThen(String data) throws Exception {
                    showLoading(false);
                    if (data != null) {
                        afterBindShop(data);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else {
            Mo2oRequestUtil.getInstance(this).getStoreStaffInfo(mCode).continueWith(new HttpStrContinuation<Object>() {
                @Override
                public Object httpThen(String data) throws Exception {
                    showLoading(false);
                    if (data != null) {
                        validateCode(data);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Parses the staff lookup reply by hand. Code 1 means found: store_code and staff_id from
     * data, plus smsType and mobileno from getData with defaults "1" and "0", are passed to the
     * set-password screen. Any other code shows the server's msg. JSONObject getters throw on a
     * missing key, and that exception propagates into the continuation.
     */
    protected void validateCode(String jsonStr) throws Exception {
        JSONObject json = new JSONObject(jsonStr);
        int code = json.getInt("code");
        String msg = json.getString("msg");
        if (code == 1) {
            JSONObject data = json.getJSONObject("data");
            HashMap<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("smsType", getData("smsType", "1"));
            dataMap.put("mobileno", getData("mobileno", "0"));
            dataMap.put("shopCode", data.getString("store_code"));
            dataMap.put("staffId", data.getString("staff_id"));
            MainApplicationUtil.getActivityJumpManager().gotoUserSetPassword(this, dataMap);
        } else {
            showMsg(msg);
        }
    }

    /**
     * A successful bind shows the success message through showMsgComeBack; a failure shows the
     * server's message instead.
     */
    protected void afterBindShop(String jsonStr) throws Exception {
        ResultEntity resultEntity = GsonUtil.getObject(jsonStr, ResultEntity.class);
        if (resultEntity.isSucceed()) {
            showMsgComeBack(getResources().getString(R.string.bind_shop_succeed));
        } else {
            showMsg(resultEntity.getMsg());
        }
    }

    /**
     * Handles only the nearby-shop list. A null or failed HTTP result is ignored without any
     * message, while a parsed but unsuccessful reply shows its msg.
     */
    @Override
    public void onFinish(HttpResult<String> httpResult) {
        if (httpResult != null && httpResult.isSucceed()) {
            ShopListResult shopsData = GsonUtil.getObject(httpResult.getData(), ShopListResult.class);
            if (shopsData.isSucceed()) {
                mAdapter.setData(shopsData.getData());
                // The empty view is attached only after data arrives, so the no-shop box cannot
                // appear before the first load finishes.
                mListView.setEmptyView(act_shop_box_no_shop);
            } else {
                showMsg(shopsData.getMsg());
            }
        }

    }

    /**
     * Rows are recycled through convertView, but their child views are looked up on every call.
     */
    @Override
    public View CreateView(int position, View convertView, ViewGroup parent, List<?> mList) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_shop_address, null);
        }

        ItemShopEntity itemShopInfo = (ItemShopEntity) mList.get(position);

        TextView txt_shop_name = (TextView) convertView.findViewById(R.id.txt_shop_name);
        TextView txt_shop_distance = (TextView) convertView.findViewById(R.id.txt_shop_distance);
        TextView txt_shop_address = (TextView) convertView.findViewById(R.id.txt_shop_address);
        TextView txt_sign_sum = (TextView) convertView.findViewById(R.id.txt_sign_sum);

        // Joins area and street and removes every slash; for example, area "North/" and address
        // "Road 1" become "NorthRoad 1".
        String address = (itemShopInfo.getArea_name() + itemShopInfo.getAddress()).replaceAll("/", "");

        txt_shop_name.setText(itemShopInfo.getName());
        txt_shop_address.setText(address);
        txt_shop_distance.setText(itemShopInfo.getDistinct());
        txt_sign_sum.setText(itemShopInfo.getSignSum());
        return convertView;
    }


    @Override
    public SurfaceView getScanPreview() {
        return surfaceView;
    }

    /**
     * Returns the crop frame's position relative to the camera surface. For example, a surface at
     * (0, 200) and a crop view at (100, 400) in the window give (100, 200).
     */
    @Override
    public int[] getStartPoint() {
        int[] surfaceLocation = new int[2];
        int[] cropLocation = new int[2];
        surfaceView.getLocationInWindow(surfaceLocation);
        cropView.getLocationInWindow(cropLocation);
        cropLocation[0] -= surfaceLocation[0];
        cropLocation[1] -= surfaceLocation[1];
        return cropLocation;
    }

    /**
     * Both sizes are in pixels and are 0 until layout has run.
     */
    @Override
    public int[] getScanContainerSize() {
        int[] size = new int[2];
        size[0] = surfaceView.getWidth();
        size[1] = surfaceView.getHeight();
        return size;
    }

    @Override
    public int[] getScanCropViewSize() {
        int[] size = new int[2];
        size[0] = cropView.getWidth();
        size[1] = cropView.getHeight();
        return size;
    }

    /**
     * The base handling runs first; then any decoded text is submitted as the shop code, and a
     * null result is ignored.
     */
    @Override
    public void onHandleDecode(Result rawResult, Bundle bundle) {
        super.onHandleDecode(rawResult, bundle);
        if (rawResult != null) {
            String resultString = rawResult.getText();
            submitCode(resultString);

        }
    }

    /**
     * Only the gallery text and the confirm button have this listener, so the else branch is the
     * confirm press. The typed text is compared without trimming.
     */
    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.pc_crop_bt) {
            SystemImageTool.OpenGalleryZDY(this, false, this, imageToolConfiguration);

        } else {
            if (shop_code_input.getText().toString().equals("")) {
                showToastMsg(getResources().getString(R.string.shop_code_no_empty));
            } else {
                submitCode(shop_code_input.getText().toString());
            }
        }
    }

    @Override
    public void onGetBitmap(Bitmap bitmap) {
    }

    /**
     * The picked gallery image is turned into a file path and passed to the base scanner for
     * decoding.
     */
    @Override
    public void onGetUrl(Uri resultUri) {
        scanningImage(UriPathUtil.getPath(this, resultUri));
    }

    /**
     * Returns false so the action is not consumed and default editor handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitCode(shop_code_input.getText().toString());
        }
        return false;
    }

    /**
     * The tapped shop's num is used as the shop code.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ItemShopEntity itemShopInfo = (ItemShopEntity) mAdapter.getItem(position);
        submitCode(itemShopInfo.getNum());
    }
}
