/*
 * Supplies AutoLayoutView with one cell view and one grid location for each ADItem. getView
 * filters an item's ad list down to enabled entries, keeping STAFF_ACTIVITY entries only for a
 * logged-in staff user. It then returns a MultiADCell for several survivors, an image or video
 * cell chosen by media type for exactly one, and a blank View for none. getItemLocation parses the
 * item's position style and scales its size and margins through sizeIp5ToMyPhone. Every cell it
 * builds reports clicks back to onADClick, which hands the ad's function type, related id and name
 * to the activity jump manager.
 */
package com.brivivio.mo2o.ui.widget.main.mainad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import appframe.utils.SystemConfig;

import com.brivivio.mo2o.common.helper.SizeIp5ToMyPhone;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.main.home.advert.ADItem;
import com.brivivio.mo2o.core_model.main.home.advert.AdData;
import com.brivivio.mo2o.core_model.main.home.advert.AdPosition;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.ui.widget.main.mainad.adatper.LayoutAdapter;
import com.brivivio.mo2o.ui.widget.main.mainad.interf.OnADCellListener;
import com.brivivio.mo2o.ui.widget.main.mainad.view.AutoLayoutView;
import com.brivivio.mo2o.ui.widget.main.mainad.view.cell.ADCell;
import com.brivivio.mo2o.ui.widget.main.mainad.view.cell.ADImageCell;
import com.brivivio.mo2o.ui.widget.main.mainad.view.cell.ADVideoCell;
import com.brivivio.mo2o.ui.widget.main.mainad.view.cell.MultiADCell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainADAdapter extends LayoutAdapter implements OnADCellListener {
    /**
     * Held as given and may be null; then getCount reports 0 and getItem, getView and
     * getItemLocation return null.
     */
    List<ADItem> datas;
    /**
     * Built once in the constructor from the screen width at that moment, so later size
     * conversions all use that width.
     */
    SizeIp5ToMyPhone sizeIp5ToMyPhone;
    /**
     * Used only by onADClick for the jump; getView builds its views with the parent's context
     * instead.
     */
    Context context;

    public MainADAdapter(Context context, List<ADItem> datas) {
        setDatas(datas);
        this.context = context;
        int sWidth = SystemConfig.getScreenSize(context)[0];
        sizeIp5ToMyPhone = new SizeIp5ToMyPhone(sWidth);
    }


    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    /**
     * 获得id
     */
    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is reordered.
        return position;
    }

    public List<ADItem> getDatas() {
        return datas;
    }

    public void setDatas(List<ADItem> datas) {
        this.datas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (datas == null) return null;
        View view = null;
        ADItem adItem = datas.get(position);
        Context context = parent.getContext();

        // Builds a new filtered list so the item's own ad list is left unchanged.
        List<AdData> adDatasSrc = adItem.getAd_List();
        List<AdData> adDatas = new ArrayList<AdData>();
        UserInfosGeter userInfosGeter = LoginManager.getInstance(parent.getContext()).getUserInfosGeter();
        for (AdData adData : adDatasSrc) {
            if (adData.isEnabled()) {
                // Staff-only ads survive only when both checks hold; a guest or a non-staff user
                // never sees them.
                if (FuncType.STAFF_ACTIVITY.equals(adData.get_func_type())) {
                    if (LoginManager.getInstance(parent.getContext()).
                            isLogined() && userInfosGeter.isStaff()) {
                        adDatas.add(adData);
                    }
                } else {

                    adDatas.add(adData);
                }
            }
        }
        // Two or more surviving ads share one MultiADCell, which gets this adapter as its click
        // listener.
        if (adDatas.size() > 1) {
            MultiADCell multiADCell = new MultiADCell(context);
            multiADCell.setData(adDatas, this);
            view = multiADCell;
        } else {
            if (adDatas.isEmpty()) {
                view = new View(context);
            } else {
                AdData data = adDatas.get(0);
                // Media type is compared as the strings "1" (image cell) and "2" (video cell),
                // ignoring case; any other value gives an empty View.
                if (data.get_media_type().equalsIgnoreCase("1")) {
                    ADImageCell adImageCell = new ADImageCell(context);
                    adImageCell.setOnADCellListener(this);
                    adImageCell.setAdData(data);
                    view = adImageCell;
                } else if (data.get_media_type().equalsIgnoreCase("2")) {
                    ADVideoCell mAdVideoCell = new ADVideoCell(context);
                    mAdVideoCell.setOnADCellListener(this);
                    mAdVideoCell.setAdData(data);
                    view = mAdVideoCell;
                } else
                    view = new View(context);
            }
        }
        return view;
    }

    @Override
    public AutoLayoutView.ItemLocation getItemLocation(int position) {
        if (datas == null) return null;
        AdPosition adPosition = datas.get(position).getAd_PositionList();
        // The style holds four comma-separated integers: row, column, row count and column count.
        // For example, "2,1,1,3" becomes row 1, column 0 (one-based to zero-based), spanning 1 row
        // and 3 columns. A missing or non-numeric field throws from split indexing or
        // Integer.parseInt.
        String[] ps = adPosition.get_position_style().split(",");
        double ml = adPosition.get_left_margin();
        double mt = adPosition.get_top_margin();
        double mr = adPosition.get_right_margin();
        double mb = adPosition.get_bottom_margin();
        double w = adPosition.get_ad_width();
        double h = adPosition.get_ad_height();
        // Returns the scaled pair as [width, height]; each margin is scaled separately by
        // dToMyPhone below.
        int[] size = sizeIp5ToMyPhone.sizeToMyPhone(w, h);
        ADCell adCell = new ADCell();
        adCell.setIndex(position);
        adCell.setRowNem(Integer.parseInt(ps[0]) - 1);
        adCell.setColumnNem(Integer.parseInt(ps[1]) - 1);
        adCell.setRowCount(Integer.parseInt(ps[2]));
        adCell.setColumnCount(Integer.parseInt(ps[3]));
        adCell.setWidth(size[0]);
        adCell.setHeight(size[1]);
        adCell.setLeftMargin(sizeIp5ToMyPhone.dToMyPhone(ml));
        adCell.setTopMargin(sizeIp5ToMyPhone.dToMyPhone(mt));
        adCell.setRightMargin(sizeIp5ToMyPhone.dToMyPhone(mr));
        adCell.setBottomMargin(sizeIp5ToMyPhone.dToMyPhone(mb));
        return adCell;
    }

    @Override
    public void onADClick(View view, AdData ad) {
        // Packs the clicked ad's function type, related id and name into string entries for
        // FuncTypeJump.
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("functype", ad.get_func_type());
        map.put("cateId", ad.get_related_id());

        map.put("title", ad.get_ad_name());
        MainApplicationUtil.getActivityJumpManager().FuncTypeJump(context, map);

    }
}
