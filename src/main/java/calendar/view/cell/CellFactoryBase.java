package calendar.view.cell;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the view of a day cell for its state (MonthAdapter: 0 today, 1 selected, 3 normal, 4 today
 * and selected, 5 outside the month); null leaves the default cell.
 */
public interface CellFactoryBase {
    /**
     * The state codes match DayCellView's STATE_ constants, apart from 4, which it does not
     * define.
     */
    DayCellView createCell(int position, View convertView, ViewGroup parent, int cellState);
}
