/*
 * Supplies ad views and their layout specs to an auto-layout container, one child per ADItem in
 * items. createView pairs createAdView, which filters an item's ads and picks a banner, image or
 * video view, with buildLayoutParams, which turns the item's position record into an
 * AdLayoutParams. Ad views report clicks back through onAdClick. setItems stores the list and
 * records the user's category id. refresh redraws only when that id has since changed and a
 * filtered ad was limited to user categories.
 */
package app.home.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.account.login.UserLoginManager;
import app.advert.listener.AdClickListener;
import app.advert.view.AdBannerView;
import app.advert.view.AdImageView;
import app.advert.view.AdLayoutParams;
import app.advert.view.AdVideoView;
import app.anim.DisplayUtils;
import app.api.ApiClient;
import app.core.ui.common.widget.layout.ScaleHelper;
import app.core.ui.common.widget.layout.adapter.LayoutAdapter;
import app.core.MainApplication;

import com.brivivio.mo2o.common.view.mainad.AutoLayoutView;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.main.home.advert.ADItem;
import com.brivivio.mo2o.core_model.main.home.advert.AdData;
import com.brivivio.mo2o.core_model.main.home.advert.AdPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdBlockAdapter extends LayoutAdapter
		implements AdClickListener {

	public Context context;
	public List<ADItem> items;

	public UserInfosGeter userInfos;
	/**
	 * User category id the ad filter compares against; setItems and catIdChanged keep it in step
	 * with the staff card.
	 */
	public String catId = "";

	/**
	 * Cleared by setItems and set again by filterAds whenever it meets an ad limited to user
	 * categories, so refresh only redraws when the shown ads can depend on the category id.
	 */
	public boolean needRefresh = true;

	public AdBlockAdapter(Context context) {
		this.context = context;
		userInfos = UserLoginManager.getInstance(context).getUserInfosGeter();

		new ScaleHelper(
				DisplayUtils.getScreenSize(context)[0]);
	}

	@Override
	public void onAdClick(View view, AdData adData) {

		// The click is reported by ad id first; navigation then goes through the app cache with
		// the ad's function type, related id and name, passing the ad link as funcContent.
		ApiClient.getInstance(context).clickedAd(adData.get_ad_id());

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("funcContent", adData.get_ad_link());

		MainApplication.getAppCache().launchWithParams(context,
				adData.get_func_type(), adData.get_related_id(), "",
				adData.get_ad_name(), params);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public AutoLayoutView.ChildItem createView(int position, ViewGroup parent) {
		// With no items nothing can be built; any exception while building the view or its spec
		// also yields null.
		if (items == null)
			return null;
		try {
			AutoLayoutView.ChildItem cv = new AutoLayoutView.ChildItem();
			cv.setView(createAdView(position, parent));
			cv.setLayoutSpec(buildLayoutParams(position));
			return cv;
		} catch (Exception err) {
		}
		return null;
	}

	public final AutoLayoutView.LayoutSpec buildLayoutParams(int position) {
		final ADItem adItem = items.get(position);
		AdPosition adPosition = adItem.getAd_PositionList();
		String posStyle = adPosition.get_position_style();
		// The style is a comma list read as left, top, right and delay; e.g. "1,1,2,0" gives left
		// 0, top 0, right 2, delay 0, since left and top are stored one less than given.
		String xy[] = posStyle.split(",");
		double left_margin = adPosition.get_left_margin();
		double top_margin = adPosition.get_top_margin();
		double right_margin = adPosition.get_right_margin();
		double bottom_margin = adPosition.get_bottom_margin();
		double width = adPosition.get_ad_width();
		double height = adPosition.get_ad_height();

		AdLayoutParams lp = new AdLayoutParams();
		lp.setExtra(position);

		try {
			lp.setLeft(Integer.parseInt(xy[0]) - 1);
			lp.setTop(Integer.parseInt(xy[1]) - 1);
			lp.setRight(Integer.parseInt(xy[2]));
			lp.setDelay(Integer.parseInt(xy[3]));
		} catch (Exception error) {
			lp.setLeft(0);
			lp.setTop(0);
			lp.setRight(0);
			lp.setDelay(0);
		}

		// Width and height are truncated to int and carried as weight and offset.
		lp.setWeight((int) width);
		lp.setOffset((int) height);

		lp.setBottom((int) left_margin);
		lp.setWidth((int) top_margin);
		lp.setHeight((int) right_margin);
		lp.setGravity((int) bottom_margin);

		return lp;
	}

	/**
	 * 分拣广告
	 */
	public final List<AdData> filterAds(List<AdData> ads) {
		List<AdData> result = new ArrayList<AdData>();
		// Disabled ads are always dropped; an ad with no user category ids is kept for every user.
		for (AdData ad : ads) {
			if (!ad.isEnabled())
				continue;
			String ucids = ad.get_user_cat_ids();
			if (!TextUtils.isEmpty(ucids)) {
				needRefresh = true;
				// Prefixing a comma lets the first id match the same ",id," pattern as ids further
				// in; a restricted ad survives only for a logged-in user whose non-empty catId
				// appears that way.
				ucids = "," + ucids;
				if (userInfos.isLogined()
						&& !TextUtils.isEmpty(catId)
						&& ucids.indexOf("," + catId + ",") >= 0) {
					// approved
				} else {
					continue;
				}
			}
			result.add(ad);
		}
		return result;
	}

	public final View createAdView(int position, ViewGroup parent) {
		final ADItem adItem = items.get(position);
		final Context ctx = parent.getContext();

		List<AdData> ads = filterAds(adItem.getAd_List());
		// More than one surviving ad becomes a banner bound to all of them; a single ad becomes an
		// image view for media type "1" or a video view for "2", and anything else, including no
		// ads, becomes an empty View so the slot still has a child.
		if (ads.size() > 1) {
			AdBannerView itemView = new AdBannerView(ctx);
			itemView.bind(ads, AdBlockAdapter.this);
			return itemView;
		} else if (!ads.isEmpty()) {
			AdData data = ads.get(0);
			if (data.get_media_type().equalsIgnoreCase("1")) {
				AdImageView itemView = new AdImageView(ctx);
				itemView.setOnADCellListener(this);
				itemView.setAdData(data);
				return itemView;
			} else if (data.get_media_type().equalsIgnoreCase("2")) {
				AdVideoView itemView = new AdVideoView(ctx);
				itemView.setOnADCellListener(this);
				itemView.setAdData(data);
				return itemView;
			}
		}
		return new View(ctx);
	}

	public final void updateCatId() {
		catId = userInfos.getStaff_card().getCat_id();
	}

	/**
	 * Side effect: catId is overwritten with the card's id whenever they differ, so each change is
	 * reported only once.
	 */
	public final boolean catIdChanged() {
		String nid = userInfos.getStaff_card().getCat_id();
		if (!catId.equalsIgnoreCase(nid)) {
			catId = nid;
			return true;
		}
		return false;
	}

	public void refresh() {
		if (items == null)
			return;

		// catIdChanged is evaluated first, so catId is updated even when needRefresh is false and
		// no redraw follows.
		if (catIdChanged() && needRefresh) {
			super.notifyDataChanged();
		}
	}

	public void setItems(List<ADItem> items) {
		this.items = items;

		// Reset before notifying so the flag reflects only ads filtered after this list was set.
		needRefresh = false;

		updateCatId();
		super.notifyDataChanged();
	}

}
