package com.brivivio.mo2o.ui.widget.main.mainad.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.brivivio.mo2o.ui.widget.main.mainad.adatper.LayoutAdapter;
import com.brivivio.mo2o.ui.widget.main.mainad.view.cell.ADCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad grid: an ad spanning two rows makes the grid tall enough to hold it. */
@RunWith(RobolectricTestRunner.class)
public class AutoLayoutViewTest {

    static ADCell cell(int row, int column, int rowCount, int width, int height) {
        ADCell cell = new ADCell();
        cell.setRowNem(row);
        cell.setColumnNem(column);
        cell.setRowCount(rowCount);
        cell.setColumnCount(1);
        cell.setWidth(width);
        cell.setHeight(height);
        return cell;
    }

    static int measuredHeight(final ADCell... cells) {
        AutoLayoutView grid = new AutoLayoutView(RuntimeEnvironment.getApplication());
        grid.setAdapter(new LayoutAdapter() {
            public AutoLayoutView.ItemLocation getItemLocation(int position) { return cells[position]; }
            public int getCount() { return cells.length; }
            public Object getItem(int position) { return cells[position]; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) {
                return new View(parent.getContext());
            }
        });
        grid.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return grid.getMeasuredHeight();
    }

    @Test
    public void anAdSpanningTwoRowsIsNotCutOff() {
        // A 200 high ad at the left spans rows of 100 and 50 at its right.
        assertEquals(200, measuredHeight(cell(0, 0, 2, 160, 200), cell(0, 1, 1, 160, 100),
                cell(1, 1, 1, 160, 50)));
        // A first row holding only the tall ad.
        assertEquals(200, measuredHeight(cell(0, 0, 2, 160, 200), cell(1, 1, 1, 160, 50)));
    }
}
