/*
 * Opens the goods detail screen for product scans after recording each one in the scan history.
 * Type "0" reads the goods entity, and types "2" and "3" read the other product entity. An inner
 * code other than "1" shows the server message instead. History entries are keyed by the
 * presenter's scanned code, so loadState and queryScanCode must have run first.
 */
package app.scan.handler;

import com.brivivio.mo2o.core_model.singlemodel.scan.ScanEntity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;

import app.scan.ScanPresenter;

public class GoodsHandler implements ScanHandler {

    @Override
    public void handle(ScanPresenter presenter, ScanEntity entity) {
        String type = entity.getJumbType();
		if (type.equals("0")) {
			final ScanEntity.GoodsnEntityBean goodsnEntityBean = entity.getGoodsnEntity();
			if(!goodsnEntityBean.getCode().equalsIgnoreCase("1")) {
				presenter.showDialog(goodsnEntityBean.getMsg()).setOnDismissListener(presenter.getListener());
				return;
			}
			final String productCode = presenter.getCode();
			final String goodsId = goodsnEntityBean.getGoods_id();
			final String goodsSn = goodsnEntityBean.getGoods_sn();
			final String goodsName = goodsnEntityBean.getGoods_name();
			final String goodsImg = goodsnEntityBean.getGoods_img();
			// String.valueOf returns a String unchanged, or "null" when the id is null.
			presenter.getHistory().add(productCode, String.valueOf(goodsId), goodsSn, goodsName, goodsImg);
			// The goods id fills both id arguments. Type "0" passes "-1" as the color argument,
			// while types "2" and "3" pass the entity's image color.
			GoodsDetailActivity.startFromType5(presenter.getListener(), goodsId, goodsId,"-1");
            return;
		}
		
		if(type.equals("2") || type.equals("3")) {
			final ScanEntity.CpEntityBean cpEntityBean = entity.getCpEntity();
			if(!cpEntityBean.getCode().equalsIgnoreCase("1")) {
				presenter.showDialog(cpEntityBean.getMsg()).setOnDismissListener(presenter.getListener());
				return;
			}
			final String productCode = presenter.getCode();
			final String color = cpEntityBean.getImg_color();
			final String goodsId = cpEntityBean.getGoodsId();
			final String goodsSn = cpEntityBean.getGood_sn();
			final String goodsName = cpEntityBean.getGoodsName();
			final String goodsImg = cpEntityBean.getGoods_img();
			presenter.getHistory().add(productCode, String.valueOf(goodsId), goodsSn, goodsName, goodsImg);
			GoodsDetailActivity.startFromType5(presenter.getListener(), goodsId, goodsId, color);
		}
    }
}
