/*
 * Turns a scanned code into a server query and reacts to the reply on the UI thread. loadState
 * must run before queryScanCode, because it fills the user info that the query reads and the
 * history that goods handlers write to. queryScanCode stores the code, sends it with the member
 * id, and passes any non-null response to handleScanResult. handleScanResult parses the reply and
 * picks a ScanHandler by jump type. Every dialog raised here is dismissed back to the hosting
 * activity.
 */
package app.scan;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.singlemodel.scan.ScanEntity;
import com.brivivio.mo2o.core_model.singlemodel.scan.ScanResult;

import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.core.constant.AppConstants;
import h.f.a.d0.base.BaseHelper;
import app.core.page.CameraPermissionActivity;
import app.scan.handler.HandlerFactory;
import app.scan.handler.ScanHandler;
import app.scan.handler.ScanHistory;
import app.task.StringContinuation;
import app.core.ui.common.json.JsonUtils;

import bolts.Task;

/**
 * Queries scanned codes on the server and dispatches the result to the matching {@link ScanHandler}.
 */
public class ScanPresenter extends BaseHelper {
	public UserInfosGeter userInfos;
	/**
	 * Last queried code; GoodsHandler reads it through getCode to key the history entry it
	 * records.
	 */
	public String code = "";
	public String scanType = "qr";
	public ScanHistory history;

	public CameraPermissionActivity listener;

	public ScanPresenter(CameraPermissionActivity activity) {
		super(activity);
		this.listener = activity;
	}

	public void handleScanResult(String raw) {
		setLoading(false);

		ScanResult result = JsonUtils.fromJson(raw, ScanResult.class);
		if(result.isSucceed()) {
			ScanEntity entity = result.getData();
			// A new HandlerFactory is built for each result. A jump type with no registered
			// handler yields null and falls through to the invalid-code dialog below.
			String type = entity.getJumbType();
			ScanHandler handler = new HandlerFactory().getHandler(type);
			if(handler != null) {
				handler.handle(this, entity);
			} else {
				showDialogById(R.string.invalid_two_code).setOnDismissListener(listener);
			}
		} else {
			// When the server reports failure, its message is shown as is and no handler runs.
			showDialog(result.getMsg()).setOnDismissListener(listener);
		}
	}

	public CameraPermissionActivity getListener() {
		return listener;
	}

	public String getCode() {
		return code;
	}

	public ScanHistory getHistory() { return history; }

	public void loadState() {
		userInfos = UserLoginManager.getInstance(getContext2()).getUserInfosGeter();
		// The current scanType is passed along with the "scan_type" key when reading the argument.
		scanType = getArgumentOr("scan_type", scanType);
		history = new ScanHistory(getContext2());
	}

	public void restore() { loadState(); }

	public void queryScanCode(String code) {
		setLoading(false);

		this.code = code;
		String userId = userInfos.getMemberId();
		ApiClient.getInstance(getContext2())
				.scanQrCode(userId, code, Mo2oConfig.PREFS_NAME)
				.continueWith(new StringContinuation<Object>() {
					@Override
					public Object onSuccess(String s) {
						// A null response string is dropped without showing any dialog.
						if(s != null) {
							handleScanResult(s);
						}
						return null;
					}
				}, Task.UI_THREAD_EXECUTOR);
	}

}
