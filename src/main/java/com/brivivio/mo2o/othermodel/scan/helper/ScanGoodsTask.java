/*
 * Handles product scans. On success it records the scan in the presenter's history and opens goods
 * detail with a parameter map; otherwise it shows the server message with the activity as dismiss
 * listener. Jump type "0" reads the goodsn entity, while "2" and "3" read the cp entity and also
 * pass its color id.
 */
package com.brivivio.mo2o.othermodel.scan.helper;

import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_model.singlemodel.scan.ScanEntity;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.othermodel.scan.ScanPresenter;

import java.util.HashMap;

public class ScanGoodsTask implements ScanResultTask {

    @Override
    public void execute(ScanPresenter scanPresenter, ScanEntity scanEntity) {
        String JumbType = scanEntity.getJumbType();
        if (JumbType.equals("0")) {
            ScanEntity.GoodsnEntityBean goodsnEntityBean = scanEntity.getGoodsnEntity();
            // Any code other than "1" counts as failure; the comparison ignores case.
            if (!goodsnEntityBean.getCode().equalsIgnoreCase("1")) {
                scanPresenter.showMsg(goodsnEntityBean.getMsg()).setOnDismissListener(scanPresenter.getActivity());
            } else {
                String product_sn = scanPresenter.getCode();
                String goods_id = goodsnEntityBean.getGoods_id();
                String goods_sn = goodsnEntityBean.getGoods_sn();
                String goods_name = goodsnEntityBean.getGoods_name();
                String goods_img = goodsnEntityBean.getGoods_img();

                // The scanned code from the presenter becomes the history's product serial, not
                // the goods serial. The entry is written to disk before navigation starts.
                scanPresenter.getScanHistosy().add(product_sn, String.valueOf(goods_id), goods_sn, goods_name, goods_img);

                HashMap<String, String> dataMap = new HashMap<>();
                // cateId and goodsIndexId both receive the same goods id, and goodsFromType is
                // fixed to "5" in both branches.
                dataMap.put("goodsFromType", "5");
                dataMap.put("cateId", goods_id);
                dataMap.put("goodsIndexId", goods_id);
                MainApplicationUtil.getInstance().getActivityJumpManager().gotoGoodsDetail(scanPresenter.getActivity(), dataMap);
            }
        } else if (JumbType.equals("2") || JumbType.equals("3")) {
            ScanEntity.CpEntityBean cpEntity = scanEntity.getCpEntity();
            if (!cpEntity.getCode().equalsIgnoreCase("1")) {
                scanPresenter.showMsg(cpEntity.getMsg()).setOnDismissListener(scanPresenter.getActivity());
            } else {
                String product_sn = scanPresenter.getCode();
                String colorId = cpEntity.getImg_color();
                String goods_id = cpEntity.getGoodsId();
                String goods_sn = cpEntity.getGood_sn();
                String goods_name = cpEntity.getGoodsName();
                String goods_img = cpEntity.getGoods_img();

                scanPresenter.getScanHistosy().add(product_sn, String.valueOf(goods_id), goods_sn, goods_name, goods_img);

                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("goodsFromType", "5");
                dataMap.put("cateId", goods_id);
                dataMap.put("goodsIndexId", goods_id);
                dataMap.put("colorIndexId", colorId);
                // Type "3" differs from "2" only by adding FuncType.SK as functype.
                if (JumbType.equals("3")) {
                    dataMap.put("functype", FuncType.SK);
                }
                MainApplicationUtil.getInstance().getActivityJumpManager().gotoGoodsDetail(scanPresenter.getActivity(), dataMap);
            }
        }

    }
}
