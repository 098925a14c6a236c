/*
 * Face picker panel that splits the list from FaceUtils.listFaces into pages of grid cells sized
 * from fixed dp dimensions. show(height) rebuilds the pages only when the height changes, and the
 * build waits until the pager has a measured size. Each page is a FaceGridAdapter over a slice of
 * the shared array, and FacePagerAdapter makes one GridView per page. Tapping a cell reports its
 * face string to the registered listener, and page changes move the PointsView dot.
 */
package com.brivivio.mo2o.othermodel.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import appframe.view.PointsView;
import appframe.view.viewpager.YBViewPager;

import com.brivivio.mo2o.R;

import app.anim.DisplayUtils;
import app.anim.GlobalLayoutHelper;
import ui.adapter.ListPagerAdapter;
import chat.item.FaceUtils;

import java.util.ArrayList;
import java.util.List;

public class FaceImgBox extends FrameLayout implements
        AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

    public FaceImgBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * Field initializers run after super() and before initViews in the constructor, so getContext
     * is already available here.
     */
    public int faceWidth = DisplayUtils.dpToPx(getContext(), 50);
    public int faceHeight = DisplayUtils.dpToPx(getContext(), 45);
    public int verticalSpacing = DisplayUtils.dpToPx(getContext(), 15);

    public YBViewPager viewPager;
    public PointsView pointsView;

    public OnClickFaceImgListener faceClickListener;

    public interface OnClickFaceImgListener {
        void onClickFaceImg(String face);
    }

    public void setOnClickFaceImgListener(OnClickFaceImgListener listener) {
        faceClickListener = listener;
    }

    /**
     * Starts at 0, so the first show with a non-zero height always builds the pages.
     */
    public int panelHeight;

    private void setHeight(int height) {
        panelHeight = height;

        // Relies on layout params already supplied by the parent layout.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        pointsView.setIndex(position);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_face_img_box, this, true);
        setBackgroundResource(R.drawable.bg_bt_wirte);

        viewPager = (YBViewPager) findViewById(R.id.viewpager);

        pointsView = (PointsView) findViewById(R.id.view_point);

        viewPager.setOnPageChangeListener(this);
    }

    public void buildFacePages() {

        final String[] faces = FaceUtils.listFaces(getContext());

        // pages can only be laid out once the pager has been measured
        final ViewTreeObserver.OnGlobalLayoutListener ll = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int h = viewPager.getMeasuredHeight();
                int w = viewPager.getMeasuredWidth();
                if (h != 0) {
                    int size = faces.length;
                    // Only whole cells count. At density 1, h=300 and w=400 give 6 rows and 8
                    // columns, so pages hold 48 faces and 100 faces need ceil(100/48)=3 pages.
                    int rows = h / faceHeight;
                    int columns = w / faceWidth;
                    int pageSize = rows * columns;
                    int pages = (int) Math.ceil(size
                            / (double) (pageSize));

                    // The vertical spacing is taken once off the total before sharing by rows:
                    // (300-15)/6 = 47 px per cell.
                    int itemHeight = (h - verticalSpacing) / rows;

                    List<FaceGridAdapter> adapters = new ArrayList<FaceGridAdapter>();

                    for (int i = 0; i < pages; i++) {

                        int pageStart = i * pageSize;

                        // Only the last page shrinks. With 100 faces its start is 96 and its size
                        // becomes 4; earlier pages keep the full 48.
                        if (pageStart + pageSize > size) {
                            pageSize = size - pageStart;
                        }

                        FaceGridAdapter adapter = new FaceGridAdapter(faces,
                                pageStart, pageSize, itemHeight);
                        adapters.add(adapter);
                    }

                    FacePagerAdapter adapter = new FacePagerAdapter();
                    viewPager.setAdapter(adapter);

                    // Column count is stored together with the pages, because instantiateItem
                    // reads it for every GridView.
                    adapter.setData(adapters, columns);

                    pointsView.setNem(adapter.getCount());

                    // Switching without animation to page 0 and resetting the dots keeps them in
                    // step after a rebuild.
                    viewPager.setCurrentItem(0, false);

                    pointsView.setIndex(0);

                    // Removed only after a non-zero height, so a pass before measurement leaves
                    // the listener waiting; each buildFacePages call adds its own listener.
                    GlobalLayoutHelper.removeGlobalLayoutListener(getViewTreeObserver(),
                            this);
                }
            }
        };

        getViewTreeObserver().addOnGlobalLayoutListener(ll);
    }

    public void show(int height) {
        // A repeat show with the same height just makes the panel visible and keeps the existing
        // pages.
        if (height != panelHeight) {
            buildFacePages();
            setHeight(height);
        }
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (faceClickListener != null) {
            // Parent is a page's GridView, so getItem turns the page-local position into
            // faces[start + position].
            faceClickListener.onClickFaceImg(parent.getAdapter()
                    .getItem(position).toString());
        }
    }

    /**
     * Views a window of the shared faces array, from start for count entries, without copying it.
     */
    public class FaceGridAdapter extends BaseAdapter {
        public int start = 0;
        public int count = 0;
        public int itemHeight = 0;
        public String[] faces;

        public FaceGridAdapter(String[] faces, int start, int count,
                               int itemHeight) {
            super();
            this.faces = faces;
            this.start = start;
            this.count = count;
            this.itemHeight = itemHeight;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return faces[start + position];
        }

        @Override
        public long getItemId(int position) {
            // Ids are page-local positions, not indexes into the full array.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Each cell is inflated fresh and then given the computed itemHeight, so every row has
            // the same height.
            convertView = inflater.inflate(R.layout.item_imgface, parent, false);

            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, itemHeight));

            ImageView img = (ImageView) convertView.findViewById(R.id.img);
            // The face string from getItem serves as the name that FaceUtils.loadFace loads the
            // bitmap for.
            img.setImageBitmap(FaceUtils.loadFace(parent.getContext(),
                    getItem(position).toString(), 0));
            return convertView;
        }

    }

    public class FacePagerAdapter extends ListPagerAdapter {

        public int columnCount = 0;

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // One grid is built per page on demand, and destroyItem removes it again, so only the
            // pages the pager keeps exist as views.
            GridView view = new GridView(container.getContext());
            // All pages report clicks to the enclosing FaceImgBox, which forwards them to its
            // listener.
            view.setOnItemClickListener(FaceImgBox.this);
            view.setLayoutParams(new ViewPager.LayoutParams());
            view.setAdapter((FaceGridAdapter) getItem(position));
            view.setHorizontalSpacing(0);
            view.setVerticalSpacing(0);
            view.setNumColumns(columnCount);
            view.setSelector(R.color.transparency);

            container.addView(view);

            return view;
        }

        public ListPagerAdapter setData(List<?> list, int columnCount) {
            // Set before the items so pages created after this call get the new column count.
            this.columnCount = columnCount;
            super.setItems(list);
            return this;
        }

    }

}
