/*
 * Shows coupon scan results in a CouponDialog: type "5" carries one coupon and type "7" a list.
 * The dialog is built and given the activity as its dismiss listener before the type check, so
 * other types create it without showing it.
 */
package app.scan.handler;

import com.brivivio.mo2o.core_model.singlemodel.scan.ScanEntity;

import app.scan.ScanPresenter;
import app.scan.dialog.CouponDialog;

import java.util.List;

public class CouponHandler implements ScanHandler {

    @Override
    public void handle(ScanPresenter presenter, ScanEntity entity) {
        CouponDialog dialog = new CouponDialog(presenter.getListener());
        dialog.setOnDismissListener(presenter.getListener());
        String type = entity.getJumbType();
        if(type.equals("5")) {
			final ScanEntity.YhqEntityBean yhqEntityBean = entity.getYhqEntity();
			if (yhqEntityBean.getCode().equalsIgnoreCase("1")) {
				dialog.showCoupon(yhqEntityBean);
			} else {
				dialog.showFailure(yhqEntityBean.getMsg());
			}
        } else if(type.equals("7")) {
            final List<ScanEntity.YhqEntityBean> yhqEntityBeans = entity.getCouponusList();
			// A null or empty list shows a fixed failure text.
			if(yhqEntityBeans == null || yhqEntityBeans.isEmpty()) {
				dialog.showFailure("很遗憾,没有扫到优惠券");
			} else {
				// Only the first coupon's code decides whether the whole list counts as obtained.
				if(!"1".equalsIgnoreCase(yhqEntityBeans.get(0).getCode())) {
					dialog.showFailure(yhqEntityBeans.get(0).getMsg());
				} else {
					dialog.showCoupons(yhqEntityBeans);
				}
			}
        }
    }
}
