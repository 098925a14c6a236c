/*
 * Stacks an image pager over a strip of matching goods inside a BottomHideView. It relays the
 * pager's page and full-screen events to the listener attached between onScrollIn and onScrollOut.
 * setData must run before setSelected or isCanSliding, because both read the stored colour entity.
 * Selecting the view loads the matching goods and reports the goods-list size as the page index,
 * while deselecting reports the saved image index. onMeasure records child sizes that onLayout
 * then uses to place the strip directly below the pager.
 */
package com.brivivio.mo2o.goods.gooddetail.widget;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.util.AttributeSet;
import android.view.ViewGroup;

import appframe.view.CacheWebView;

import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.goods.gooddetail.widget.view.BottomHideView;

public class GoodPageView extends BottomHideView implements GoodImgPager.OnPageStatuListener {
    int matchGoodsHeight=0;
    int pagerWidth=0;
    int pagerHeight=0;
    GoodImgPager goodImgPager;
    MatchGoodsView matchGoodsView;
    ItemColorEntity itemColor;
    GoodImgPager.OnPageStatuListener onPageStatuListener;
    public GoodPageView(Context context) {
        this(context, null);
    }

    public GoodPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        goodImgPager=new GoodImgPager(getContext());
        matchGoodsView=new MatchGoodsView(getContext());
        addView(goodImgPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(matchGoodsView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The pager reports back to this view, which forwards each event only while
        // onPageStatuListener is set.
        goodImgPager.setOnPageStatuListener(this);
    }

    public void setData(ItemColorEntity mItem){
        itemColor=mItem;
        goodImgPager.setData(mItem);
    }


    @Override
    public void setSelected(boolean b) {
        super.setSelected(b);
        if(b){
            matchGoodsView.requestData(itemColor);
            itemColor.setShowDescNow(true);
            onPagerChange(itemColor.getGoodsListEntity().size());
        }else{
            itemColor.setShowDescNow(false);
            onPagerChange(itemColor.getImgIndex());
        }
    }
    @Override
    public boolean isCanSliding(){
        boolean result=false;
        // A vertical scroll already under way allows sliding. Otherwise sliding needs a match flag
        // above zero, the pager on its last page or without an adapter, the web group absent or at
        // its bottom, and the pager not full.
        if(getScrollY()!=0){
            result=true;
        }else if(itemColor.getIsMatch1()>0){
            PagerAdapter pagerAdapter=goodImgPager.getAdapter();
            if(pagerAdapter==null || goodImgPager.getCurrentItem()>=pagerAdapter.getCount()-1){
                CacheWebView webGroup=goodImgPager.getWebGroup();
                if(webGroup==null ||webGroup.isGetBottom()){
                    result= goodImgPager.isFull()?false:true;
                }
            }
        }
        return result;
    }
    @Override
    public void onPagerChange(int index) {
        if(onPageStatuListener!=null){
            onPageStatuListener.onPagerChange(index);
        }
    }

    @Override
    public void onPageFullStatuChange(boolean b) {
        if(onPageStatuListener!=null){
            onPageStatuListener.onPageFullStatuChange(b);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        pagerWidth=goodImgPager.getMeasuredWidth();
        pagerHeight=goodImgPager.getMeasuredHeight();
        matchGoodsHeight=matchGoodsView.getMeasuredHeight();
        // The strip's height goes to setCevH on every measure pass, so it follows changes in the
        // strip's content.
        setCevH(matchGoodsHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The parent offsets l and t are ignored: the pager sits at the origin and the strip
        // starts at pagerHeight, so a 1000-pixel pager puts a 300-pixel strip at 1000 to 1300.
        goodImgPager.layout(0,0,pagerWidth,pagerHeight);
        matchGoodsView.layout(0,pagerHeight,pagerWidth,pagerHeight+matchGoodsHeight);
    }

    public void onScrollOut(){
        // Once the listener is dropped, pager events are no longer forwarded until onScrollIn
        // supplies a new one.
        onPageStatuListener=null;
        close();
    }

    public void onScrollIn(GoodImgPager.OnPageStatuListener onPageStatuListener){
        this.onPageStatuListener=onPageStatuListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    // Releases the pager's resources when the view leaves the window.
    goodImgPager.destroy();
    }
}
