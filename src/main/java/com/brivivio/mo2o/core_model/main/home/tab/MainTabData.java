/*
 * Result wrapper for the tab list that can flag, in place, each tab that starts a run of equal
 * sort values.
 */
package com.brivivio.mo2o.core_model.main.home.tab;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class MainTabData extends ResultEntity {
	public List<ItemMainTab> data;

	public List<ItemMainTab> getData() {
		return data;
	}

	/**
	 * 传进来的数据多加一个标记，标误是不是第一个具有某个值的数据
	 */
	public List<ItemMainTab> getDataWithFirstSort() {
		String curSort = "";
		// Only neighbours are compared: sorts 1,1,2,1 give true,false,true,true.
		for (ItemMainTab itemMainTab : data) {
			if (itemMainTab.get_sort().equalsIgnoreCase(curSort)) {
				itemMainTab.setFristSortNem(false);
			} else {
				itemMainTab.setFristSortNem(true);
				curSort = itemMainTab.get_sort();
			}
		}

		return data;
	}
}
