/*
 * Emoji panel that lays out face images from the assets' face directory as pages of grids in a
 * ViewPager, with a PointsView that follows the current page. show sizes the panel to the keyboard
 * height. When that height changes, show calls initFace, which waits for a layout pass with a
 * measured pager and then splits the face list into one GridAdapter per page. A tapped cell
 * reports its face file name through OnClickFaceImgListener. hide only changes visibility, so the
 * next show with the same height reuses the pages already built.
 */
package com.brivivio.mo2o.ui.widget.customer;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import appframe.utils.SDKVersionHelper;
import appframe.utils.SystemConfig;
import appframe.view.PointsView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.goods.gooddetail.widget.adepter.StandardPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/> 表情
 */
public class FaceImgBox extends FrameLayout implements AdapterView.OnItemClickListener,ViewPager.OnPageChangeListener{


    public FaceImgBox(Context context) {
        this(context,null);
    }

    public FaceImgBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    ViewPager viewPager;
    PointsView pointsView;
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_face_img_box,this,true);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pointsView = (PointsView) findViewById(R.id.view_point);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Target cell size and bottom margin, converted from dp to pixels once, when the view is
     * constructed.
     */
    int cellw = SystemConfig.dip2px(getContext(),50);
    int cellh = SystemConfig.dip2px(getContext(),45);
    int bottom = SystemConfig.dip2px(getContext(),15);
    /**
     * 初始化表情
     */
    public void initFace(){

        final String[] faceList = FaceImgUtils.getFaceList(getContext());
        //计算表情列表
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int hight = viewPager.getMeasuredHeight();
                int width = viewPager.getMeasuredWidth();
                // A zero height means the pager has not been measured yet; the listener stays
                // registered and tries again on the next layout.
                if (hight != 0) {
                    int n = faceList.length;
                    int rCount = hight / cellh;
                    int cCount = width / cellw;
                    int pCount = rCount * cCount;

                    // Example: a pager 135 px high and 350 px wide with 45 px by 50 px cells gives
                    // 3 rows by 7 columns, 21 faces per page; 50 faces then make ceil(50 / 21) = 3
                    // pages.
                    int pn = (int) Math.ceil(n / (double) pCount);
                    // Rows are stretched to fill the height left after the bottom margin: (135 -
                    // 15) / 3 = 40 px per row in the example above.
                    int newCellh = (hight-bottom) / rCount;
                    List<Adapter> adapters = new ArrayList<Adapter>();
                    GridAdapter gridAdapter;
                    for (int i = 0; i < pn; i++) {
                        int start = i * pCount;
                        int pageItemCount = pCount;
                        // The last page takes the remainder: page 2 starts at 42, and 42 + 21
                        // exceeds 50, so it holds 8 faces.
                        if(start+pageItemCount > n){
                            pageItemCount = n - start;
                        }
                        gridAdapter = new GridAdapter(faceList,start,pageItemCount,newCellh);
                        adapters.add(gridAdapter);
                    }

                    ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
                    viewPager.setAdapter(viewPagerAdapter);
                    viewPagerAdapter.setDatas(adapters,cCount);
                    pointsView.setNem(viewPagerAdapter.getCount());
                    viewPager.setCurrentItem(0,false);
                    pointsView.setIndex(0);
                    // Removed after the first measured pass, so the pages are built once per
                    // initFace call.
                    SDKVersionHelper.removeOnGlobalLayoutListener(getViewTreeObserver(),this);
                }
            }
        });

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if(onClickFaceImgListener!=null){
            // The grid's adapter is the GridAdapter for that page, and its item is the face file
            // name.
            onClickFaceImgListener.onClickFace(adapterView.getAdapter().getItem(position).toString());
        }
    }


    class ViewPagerAdapter extends StandardPagerAdapter{

        int cCount = 0;
        public StandardPagerAdapter setDatas(List<?> datas,int cCount) {
            this.cCount = cCount;
            return super.setDatas(datas);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new GridView whose column count is the cCount computed in initFace,
            // so the cells fill the pager's width.
            GridView gridView = new GridView(container.getContext());
            gridView.setOnItemClickListener(FaceImgBox.this);
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            gridView.setLayoutParams(layoutParams);
            gridView.setAdapter((GridAdapter) getItem(position));
            gridView.setHorizontalSpacing(0);
            gridView.setVerticalSpacing(0);
            gridView.setNumColumns(cCount);
            gridView.setSelector(R.color.transparency);
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
    }

    /**
     * Serves one page as a window of count entries into the shared face list, beginning at start;
     * every cell gets the row height computed in initFace.
     */
    class GridAdapter extends BaseAdapter{
        int start = 0;
        int pageItemCount = 0;
        int cellh = 0;
        String[] fs;
        public GridAdapter(String[] fs,int start,int count,int cellh){
            this.fs = fs;
            this.start = start;
            this.pageItemCount = count;
            this.cellh = cellh;
        }

        @Override
        public int getCount() {
            return pageItemCount;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imgface,parent,false);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,cellh));
            ImageView imageView = (ImageView) view.findViewById(R.id.img);
            // A dip of 0 loads the face bitmap at its own size, with no scaling.
            imageView.setImageBitmap(FaceImgUtils.getFaceBitmap(parent.getContext(),
                                        (String)getItem(position),0));
            return view;
        }

        @Override
        public Object getItem(int position) {
            // Maps a page position into the whole list: on a page starting at 42, position 3 is
            // fs[45].
            return fs[start + position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        pointsView.setIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /***********************************输入法**********************************/
    int keyboardHeight;
    public void show(int mKeyboardHeight) {
        // keyboardHeight starts at 0, so the first non-zero height always rebuilds the pages; the
        // same height again only shows the panel.
        if(mKeyboardHeight == keyboardHeight){
            setVisibility(View.VISIBLE);
        }else{
            initFace();
            setHeight(mKeyboardHeight);
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs layout params already supplied by the parent; the height is stored so show can tell
     * whether a rebuild is needed.
     */
    private void setHeight(int height) {
        keyboardHeight = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }


    public void hide() {
        setVisibility(View.GONE);
    }

    public void setOnClickFaceImgListener(OnClickFaceImgListener onClickFaceImgListener) {
        this.onClickFaceImgListener = onClickFaceImgListener;
    }

    OnClickFaceImgListener onClickFaceImgListener;
    public interface OnClickFaceImgListener{
        void onClickFace(String faceName);
    }

}
