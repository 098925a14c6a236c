package h.f.a.f0.adapter;

import android.view.ViewGroup;

import app.util3.DateUtils;
import app.dig.view.BillItemView;
import app.recycler.DefaultItemsAdapter;
import app.recycler.ItemViewHolder;

import com.brivivio.mo2o.core_model.dig.BillGroup;
import com.brivivio.mo2o.core_model.dig.BillItemEntity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Groups bill items by the calendar year of their creation time; the first item bound in each year
 * becomes that year's group leader.
 */
public class BillAdapter extends DefaultItemsAdapter
{
    /**
     * Maps year to (adapter position to group); it is never cleared, so each year's first bound
     * position stays its leader after the data changes.
     */
    public Map<String, Map<Integer, BillGroup>> groupsByYear = new HashMap();

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position)
    {
        super.onBindViewHolder(holder, position);
        BillItemView itemView = (BillItemView) holder.itemView;

        BillGroup group = buildGroup(position);
        // Position 0 never shows a leader header, even when it created its year's entry.
        if (position == 0)
        {
            group.setGroupLeader(false);
        }//if

        itemView.setData(group);
    }//onBindViewHolder

    public final BillGroup buildGroup(int position)
    {
        BillItemEntity entity = (BillItemEntity) itemAt(position);

        BillGroup group = new BillGroup(entity);
        group.setGroupLeader(false);

        Calendar cal = Calendar.getInstance();
        // createTime is parsed with the slash date-time format, and the year is taken in the
        // device's default time zone.
        cal.setTimeInMillis(DateUtils.parseTimestampWith(entity.getCreateTime(), DateUtils.slashDateTimeFormat));

        String year = "" + cal.get(Calendar.YEAR);
        group.setGroupId(year);

        Map<Integer, BillGroup> yearGroup = groupsByYear.get(year);
        // Only the first position seen in a year becomes leader; this depends on bind order, not
        // on list order.
        if (yearGroup == null)
        {
            yearGroup = new LinkedHashMap<>();
            yearGroup.put(position, group);

            groupsByYear.put(year, yearGroup);
            group.setGroupLeader(true);
        }
        else if (yearGroup.get(position) == null)
        {
            yearGroup.put(position, group);
            group = yearGroup.get(position);
        }
        else
        {
            // The cached group for the position is replaced with one for the current entity,
            // keeping the leader status of the year's first position.
            group.setGroupLeader(yearGroup.keySet().iterator().next() == position);
            yearGroup.put(position, group);
        }//if

        return group;
    }//buildGroup


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        BillItemView itemView = new BillItemView(parent.getContext());
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }//onCreateViewHolder
}
