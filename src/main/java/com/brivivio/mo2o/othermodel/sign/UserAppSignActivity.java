/*
 * Shows the user's sign-in totals and a sign button, and sends a sign request when the button is
 * tapped. onCreate binds views and the dialog in initViews, then loadSignData fires an ad request
 * and a status request. Their responses run on the UI thread and reach showSignInfo or
 * showSignedResult through the static dispatch helpers. Both renderers write the shared signStatus
 * field. onClick reads that field to decide between sending a request and showing a toast, and the
 * renderers use it to choose which of the two buttons is visible.
 */
package com.brivivio.mo2o.othermodel.sign;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.mainad.AutoLayoutView;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.main.home.advert.ADItem;
import com.brivivio.mo2o.core_model.main.home.advert.MainADList;
import com.brivivio.mo2o.core_model.singlemodel.sign.SignEntity;
import com.brivivio.mo2o.core_model.singlemodel.sign.SignResult;
import com.brivivio.mo2o.core_model.singlemodel.sign.SignedEntity;
import com.brivivio.mo2o.core_model.singlemodel.sign.SignedResult;

import app.anim.DisplayUtils;

import app.task.StringContinuation;

import bolts.Task;

import app.core.page.TitleBarActivity;
import app.dialog2.AutoHideDialog;

import app.home.ad.AdBlockAdapter;

import app.account.login.UserLoginManager;

import app.api.ApiClient;

import app.core.ui.common.json.JsonUtils;

import java.util.List;

public class UserAppSignActivity extends TitleBarActivity implements View.OnClickListener {

	public UserInfosGeter userInfos;
	public View toSignButton;
	public View signedButton;
	/**
	 * Starts as "0", so a tap before the status response arrives takes the toast branch and sends
	 * no request.
	 */
	public String signStatus = "0";
	public TextView signTimesText;
	public TextView continuityTimesText;
	public TextView infosText;
	public AutoLayoutView adView;
	public AdBlockAdapter adAdapter;
	public List<ADItem> adList;
	public AutoHideDialog signDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_app_sign);
		// initViews must run first, because loadSignData reads userInfos and its callbacks write
		// into the views bound there.
		initViews();
		loadSignData();
	}

	public final void initViews() {
		userInfos = UserLoginManager.getInstance(this).getUserInfosGeter();
		toSignButton = findViewById(R.id.bt_to_sign);
		signedButton = findViewById(R.id.bt_signed);
		adView = (AutoLayoutView) findViewById(R.id.view_sign_ad);
		signTimesText = (TextView) findViewById(R.id.txt_sign_times);
		continuityTimesText = (TextView) findViewById(R.id.txt_sign_continuity_times);
		infosText = (TextView) findViewById(R.id.txt_infos);
		toSignButton.setOnClickListener(this);
		signedButton.setOnClickListener(this);
		signDialog = new AutoHideDialog(this);
		signDialog.setTitleText(getString(R.string.singed_sucessed));
	}

	public static void dispatchSignedResult(UserAppSignActivity signActivity, String signedResult) {
		signActivity.showSignedResult(signedResult);
	}

	/**
	 * On success it reloads the logged-in user's info, writes the new totals and shows the
	 * auto-hide dialog with the returned value, then picks the visible button from the new
	 * signStatus. On failure the response message goes to a message dialog and the views stay as
	 * they were.
	 */
	public final void showSignedResult(String signedResult) {
		SignedResult result = JsonUtils.parseObject(signedResult, SignedResult.class);
		if (result.isSucceed()) {
			UserLoginManager.getInstance(this).reloadUserInfo();
			SignedEntity data = result.getData();
			signStatus = data.getSign_status();
			signTimesText.setText(data.getSign_total());
			continuityTimesText.setText(data.getSign_num());
			signDialog.setMessage(data.getRet_Value());
			signDialog.show();
			// A status equal to "1", ignoring case, shows the to-sign button and hides the signed
			// one; any other value does the reverse.
			if (signStatus.equalsIgnoreCase("1")) {
				toSignButton.setVisibility(View.VISIBLE);
				signedButton.setVisibility(View.GONE);
			} else {
				toSignButton.setVisibility(View.GONE);
				signedButton.setVisibility(View.VISIBLE);
			}
		} else {
			String error_msg = result.getMsg();
			createMessageDialog(error_msg);
		}
	}

	@Override
	public void onClick(View view) {
		// Only status "1" sends a request. The tapped view is disabled until the response returns,
		// so repeated taps cannot send a second request in the meantime.
		if (signStatus.equalsIgnoreCase("1")) {
			setCancelableDialogs(true);
			view.setEnabled(false);
			ApiClient.getInstance(this).createAppSign(userInfos.getMemberId())
					.continueWith(new StringContinuation<Object>() {

						@Override
						public Object onSuccess(String signedResult) {
							setCancelableDialogs(false);
							view.setEnabled(true);
							// A null response skips rendering, but the button has already been
							// re-enabled above.
							if (signedResult != null) {
								dispatchSignedResult(UserAppSignActivity.this, signedResult);
							}
							return null;
						}
					}, Task.UI_THREAD_EXECUTOR);
		} else {
			showToastAtPosition(getString(R.string.has_signed), Toast.LENGTH_SHORT,
					Gravity.BOTTOM | Gravity.CENTER, 0, DisplayUtils.dpToPx(this, 180.0F));
		}

	}

	public static void dispatchSignInfo(UserAppSignActivity signActivity, String signInfo) {
		signActivity.showSignInfo(signInfo);
	}

	/**
	 * Applies the initial status response: totals, the joined info lines and button visibility,
	 * using the same "1" rule as showSignedResult.
	 */
	public final void showSignInfo(String sign_info) {
		SignResult result = JsonUtils.parseObject(sign_info, SignResult.class);
		if (result.isSucceed()) {
			SignEntity data = result.getData();
			signStatus = data.getSign_status();
			signTimesText.setText(data.getSign_total());
			continuityTimesText.setText(data.getSign_num());
			String ret_msg_str = "";
			List<String> ret_Msg = data.getRet_Msg();
			// A null message list counts as size 0, which leaves the info text empty.
			int size = ret_Msg != null ? ret_Msg.size() : 0;
			// Each line is followed by a newline. For example, ["a", "b"] builds "a\nb\n", which
			// the trim below turns into "a\nb".
			for (int i = 0; i < size; i++) {
				ret_msg_str += ret_Msg.get(i);
				ret_msg_str += "\n";
			}
			// drop the trailing line break
			if (ret_msg_str.length() > 0) {
				ret_msg_str = ret_msg_str.substring(0, ret_msg_str.length() - 1);
			}
			infosText.setText(ret_msg_str);
			if (signStatus.equalsIgnoreCase("1")) {
				toSignButton.setVisibility(View.VISIBLE);
				signedButton.setVisibility(View.GONE);
			} else {
				toSignButton.setVisibility(View.GONE);
				signedButton.setVisibility(View.VISIBLE);
			}
		} else {
			String error_msg = result.getMsg();
			createMessageDialog(error_msg);
		}
	}

	public void loadSignData() {
		ApiClient.getInstance(this).getAdListAppSigninLayout()
				.continueWith(new StringContinuation<Object>() {

					@Override
					public Object onSuccess(String adListResult) {

						if (adListResult != null) {
							MainADList result = JsonUtils.parseObject(adListResult,
									MainADList.class);
							if (result.isSucceed()) {
								adList = result.getData();
								// An empty ad list returns early, so no adapter is attached and
								// the ad view is left untouched.
								if (adList.isEmpty()) return null;
								// The adapter is created once and reused, so later responses only
								// replace its items.
								if (adAdapter == null)
									adAdapter = new AdBlockAdapter(UserAppSignActivity.this);
								adView.setAdapter(adAdapter);
								adAdapter.setItems(adList);
							}

						}
						return null;
					}

				}, Task.UI_THREAD_EXECUTOR);

		// The status request is not chained to the ad request, so either may finish first and each
		// fills its own views.
		setCancelableDialogs(true);
		ApiClient.getInstance(this).getAppSign(userInfos.getMemberId())
				.continueWith(new StringContinuation<Object>() {

					@Override
					public Object onSuccess(String signInfo) {
						setCancelableDialogs(false);
						if (signInfo != null) {
							dispatchSignInfo(UserAppSignActivity.this, signInfo);
						}
						return null;
					}
				}, Task.UI_THREAD_EXECUTOR);
	}
}
