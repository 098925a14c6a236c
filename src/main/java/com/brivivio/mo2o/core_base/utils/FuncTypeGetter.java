/*
 * Maps screen classes to function-type code strings through a static map filled once when the
 * class loads. Keys are Class objects, so getFuncType must get the class itself, such as a
 * screen's getClass(). An instance, a subclass of a mapped class or any unlisted key returns null.
 * The mapping is many-to-one: ten classes share FuncType.ONEDOLLAR, so a type cannot be turned
 * back into one screen.
 */
package com.brivivio.mo2o.core_base.utils;

import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.goods.goodslist.GoodsListActivity;
import com.brivivio.mo2o.goods.goodslist.GoodsPrListActivity;
import com.brivivio.mo2o.goods.buylimit.ui.BuyLimitDetailActivity;
import com.brivivio.mo2o.goods.discountsale.GoodsListLimitActivity;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;
import com.brivivio.mo2o.goods.goodslist.GoodsSearchListActivity;
import com.brivivio.mo2o.main.fragment.BrandListTabFragment;
import com.brivivio.mo2o.main.fragment.CartTabFragment;
import com.brivivio.mo2o.main.fragment.MineTabFragment;
import com.brivivio.mo2o.main.fragment.TipTabFragment;
import com.brivivio.mo2o.mine.asses.UserTaskWallActivity;
import com.brivivio.mo2o.mine.msg.UserMsgInfoActivity;
import com.brivivio.mo2o.mine.msg.UserMsgListActivity;
import com.brivivio.mo2o.dalvivel.act.ui.OYGoodsActActivity;
import com.brivivio.mo2o.dalvivel.home.ui.OYHomeActivity;
import com.brivivio.mo2o.dalvivel.mine.ui.OYMineActivity;
import com.brivivio.mo2o.dalvivel.newpublish.ui.NewPublishActivity;
import com.brivivio.mo2o.dalvivel.order.OYPayErrorActivity;
import com.brivivio.mo2o.dalvivel.order.OYPaySuccessActivity;
import com.brivivio.mo2o.dalvivel.other.BeforePublishActivity;
import com.brivivio.mo2o.dalvivel.other.CommentActivity;
import com.brivivio.mo2o.dalvivel.other.LotteryNumActivity;
import com.brivivio.mo2o.dalvivel.other.OYCouponActivity;
import com.brivivio.mo2o.othermodel.AboutActivity;
import com.brivivio.mo2o.othermodel.ActivitiesActivity;
import com.brivivio.mo2o.othermodel.CustomerActivity;
import com.brivivio.mo2o.othermodel.WebActivity;
import com.brivivio.mo2o.othermodel.article.BrandsActivity;
import com.brivivio.mo2o.othermodel.scan.ui.ScanActivity;
import com.brivivio.mo2o.othermodel.shop.ShopListActivity;
import com.brivivio.mo2o.othermodel.sign.UserAppSignActivity;
import com.brivivio.mo2o.othermodel.video.PlayVideoActivity;
import com.brivivio.mo2o.othermodel.video.VideoListActivity;
import com.brivivio.mo2o.shoppay.ShopPayCodeActivity;

import java.util.HashMap;

/**
 * 功能描述：通过Activity或者Fragment获取Type <br/>
 */
public class FuncTypeGetter {

    /**
     * Keys are compared with equals, which for Class objects means the exact class only. The
     * Object key type lets string keys sit beside classes.
     */
    private static HashMap<Object, String> dataMap = new HashMap<>();

    static {
        dataMap.put(BrandsActivity.class, FuncType.BG);
        dataMap.put(GoodsListActivity.class, FuncType.CA);
        // CartTabFragment, MineTabFragment, TipTabFragment and BrandListTabFragment are the only
        // fragment keys. LoginTabFragment, which FragmentSecleterUtils builds for USER when logged
        // out, has no entry and yields null.
        dataMap.put(CartTabFragment.class, FuncType.CART);
        dataMap.put(MineTabFragment.class, FuncType.USER);
        dataMap.put(TipTabFragment.class, FuncType.HOME);
        dataMap.put(BrandListTabFragment.class, FuncType.BRAND);
        dataMap.put("", FuncType.CJ);
        dataMap.put("", FuncType.EX);
        dataMap.put(VideoListActivity.class, FuncType.FI);
        dataMap.put(GoodsDetailActivity.class, FuncType.GO);
        dataMap.put("", FuncType.GOOD);
        dataMap.put("", FuncType.LO);
        dataMap.put(ShopListActivity.class, FuncType.MAP);
        dataMap.put(UserMsgListActivity.class, FuncType.MS);
        dataMap.put(GoodsPrListActivity.class, FuncType.PR);
        dataMap.put("", FuncType.RM);
        dataMap.put(ScanActivity.class, FuncType.SC);
        dataMap.put(GoodsSearchListActivity.class, FuncType.SE);
        dataMap.put(UserAppSignActivity.class, FuncType.SIGN);
        dataMap.put(GoodsListLimitActivity.class, FuncType.SK);
        dataMap.put("", FuncType.VC);
        dataMap.put(PlayVideoActivity.class, FuncType.VIDEO);
        dataMap.put("", FuncType.VIP);
        dataMap.put(WebActivity.class, FuncType.WEB);
        dataMap.put(BuyLimitDetailActivity.class, FuncType.ENROLL);
        dataMap.put("", FuncType.CS);
        dataMap.put("", FuncType.WJ);
        dataMap.put("", FuncType.YOUHUI);
        dataMap.put(AboutActivity.class, FuncType.ABOUT);
        dataMap.put(UserMsgInfoActivity.class, FuncType.MSF);
        dataMap.put(ActivitiesActivity.class, FuncType.ACTIVITY);
        dataMap.put(ShopPayCodeActivity.class, FuncType.STORE_PAYMENT);
        dataMap.put(CustomerActivity.class, FuncType.CUSTOMER_SERVICE);
        // These ten puts, down to OYCouponActivity, all map to ONEDOLLAR; adding another such
        // screen needs only one more put with that value.
        dataMap.put(OYHomeActivity.class, FuncType.ONEDOLLAR);//一元购首页
        dataMap.put(OYGoodsActActivity.class, FuncType.ONEDOLLAR);//一元购活动主页
        dataMap.put(OYMineActivity.class, FuncType.ONEDOLLAR);//一元购我中心
        dataMap.put(NewPublishActivity.class, FuncType.ONEDOLLAR);//新的往期晒单展示页
        dataMap.put(OYPayErrorActivity.class, FuncType.ONEDOLLAR);//一元购支付失败页
        dataMap.put(BeforePublishActivity.class, FuncType.ONEDOLLAR);//开奖前晒单
        dataMap.put(OYPaySuccessActivity.class, FuncType.ONEDOLLAR);//一元购支付成功页
        dataMap.put(CommentActivity.class, FuncType.ONEDOLLAR);//晒单评论列表页
        dataMap.put(LotteryNumActivity.class, FuncType.ONEDOLLAR);//一元购中奖号码页
        dataMap.put(OYCouponActivity.class, FuncType.ONEDOLLAR);//一元购领取现金券页面
        dataMap.put(UserTaskWallActivity.class, FuncType.TASK_WALL);//任务墙
    }


    /**
     * Plain HashMap lookup with no fallback. A null key or an unmapped key returns null, so
     * callers must handle a missing type.
     */
    public static String getFuncType(Object object) {
        return dataMap.get(object);
    }
}
