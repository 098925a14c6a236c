/*
 * Shows the coupon outcome of a scan in a CouponDialog whose dismissal is passed to the activity.
 * Jump type "5" carries one coupon and "7" carries a list; a code of "1" means success.
 */
package com.brivivio.mo2o.othermodel.scan.helper;

import com.brivivio.mo2o.core_model.singlemodel.scan.ScanEntity;
import com.brivivio.mo2o.othermodel.scan.ScanPresenter;
import com.brivivio.mo2o.ui.dialog.CouponDialog;

import java.util.List;

public class ScanCouponTask implements ScanResultTask {

    @Override
    public void execute(ScanPresenter scanPresenter, ScanEntity scanEntity) {
        CouponDialog couponDialog = new CouponDialog(scanPresenter.getActivity());
        couponDialog.setOnDismissListener(scanPresenter.getActivity());
        String JumbType = scanEntity.getJumbType();
        if (JumbType.equals("5")) {
            ScanEntity.YhqEntityBean yhqEntityBean = scanEntity.getYhqEntity();
            if(yhqEntityBean.getCode().equalsIgnoreCase("1")){
                couponDialog.showSec(yhqEntityBean);
            }else
                couponDialog.showFail(yhqEntityBean.getMsg());
        } else if (JumbType.equals("7")) {
            // In the list case only the first coupon's code decides between success and failure.
            // An empty or null list shows a fixed failure text, and any other jump type shows no
            // dialog at all.
            List<ScanEntity.YhqEntityBean> yhqEntityBeanList = scanEntity.getCouponusList();
            if (yhqEntityBeanList != null && !yhqEntityBeanList.isEmpty()) {
                if (!"1".equalsIgnoreCase(yhqEntityBeanList.get(0).getCode()))
                    couponDialog.showFail(yhqEntityBeanList.get(0).getMsg());
                else
                    couponDialog.showSec(yhqEntityBeanList);
            } else
                couponDialog.showFail("很遗憾,没有扫到优惠券");
        }

    }

}
