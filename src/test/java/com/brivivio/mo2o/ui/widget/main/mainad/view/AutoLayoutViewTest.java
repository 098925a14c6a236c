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

/** The ad grid: an ad spanning two rows is held whole and kept clear of, hidden ads left out. */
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

    /** Lays the cells out on a 320 wide grid; the view of cell {@code gone} is GONE. */
    static AutoLayoutView grid(final int gone, final ADCell... cells) {
        AutoLayoutView grid = new AutoLayoutView(RuntimeEnvironment.getApplication());
        grid.setAdapter(new LayoutAdapter() {
            public AutoLayoutView.ItemLocation getItemLocation(int position) { return cells[position]; }
            public int getCount() { return cells.length; }
            public Object getItem(int position) { return cells[position]; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = new View(parent.getContext());
                view.setVisibility(position == gone ? View.GONE : View.VISIBLE);
                return view;
            }
        });
        grid.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        return grid;
    }

    static int measuredHeight(ADCell... cells) {
        return grid(-1, cells).getMeasuredHeight();
    }

    @Test
    public void anAdSpanningTwoRowsIsNotCutOff() {
        // A 200 high ad at the left spans rows of 100 and 50 at its right.
        assertEquals(200, measuredHeight(cell(0, 0, 2, 160, 200), cell(0, 1, 1, 160, 100),
                cell(1, 1, 1, 160, 50)));
        // A first row holding only the tall ad.
        assertEquals(200, measuredHeight(cell(0, 0, 2, 160, 200), cell(1, 1, 1, 160, 50)));
    }

    @Test
    public void anAdRightOfATallOneInItsSecondRowGoesPastIt() {
        // The middle ad spans two rows; the second row has an ad on each side of it.
        AutoLayoutView grid = grid(-1, cell(0, 0, 1, 100, 100), cell(0, 1, 2, 100, 200),
                cell(0, 2, 1, 100, 100), cell(1, 0, 1, 100, 100), cell(1, 2, 1, 100, 100));
        assertEquals(200, grid.getChildAt(4).getLeft());
    }

    @Test
    public void aHiddenLastAdLeavesItsRowShown() {
        AutoLayoutView grid = grid(2, cell(0, 0, 1, 160, 100), cell(1, 0, 1, 160, 50),
                cell(1, 1, 1, 160, 50));
        assertEquals(150, grid.getMeasuredHeight());
        assertEquals(100, grid.getChildAt(1).getTop());
    }

    @Test
    public void anAdAfterAHiddenOneTakesItsOwnPlace() {
        // A tall ad at the left and a hidden ad ending the first row; the second row's ad goes
        // right of the tall one.
        AutoLayoutView grid = grid(2, cell(0, 0, 2, 100, 200), cell(0, 1, 1, 100, 100),
                cell(0, 2, 1, 100, 100), cell(1, 1, 1, 100, 100));
        assertEquals(100, grid.getChildAt(3).getLeft());
    }
}
