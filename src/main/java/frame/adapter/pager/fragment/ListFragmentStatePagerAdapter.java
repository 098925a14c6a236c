/*
 * Fragment state pager whose page count is the size of an untyped data list. Setting the list
 * refreshes the pager, and getDataItem reads an item with bounds checks.
 */
package frame.adapter.pager.fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * FragmentStatePagerAdapter 的数据列表版：页数即列表长度，setDataList 后刷新
 */
public abstract class ListFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public List<?> dataList;

    public ListFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setDataList(List<?> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns null for a null list or an out-of-range position instead of throwing.
     */
    public Object getDataItem(int position) {
        return dataList == null || position < 0 || position >= dataList.size() ? null : dataList.get(position);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
