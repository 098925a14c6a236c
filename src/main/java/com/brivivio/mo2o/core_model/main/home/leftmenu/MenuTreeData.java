/*
 * Result wrapper whose data is the flat list of menu nodes, each carrying its own parent id.
 */
package com.brivivio.mo2o.core_model.main.home.leftmenu;

import com.brivivio.mo2o.core_model.ResultEntity;

import java.util.List;

public class MenuTreeData extends ResultEntity {
	public List<ItemMenuTree> data;

	public List<ItemMenuTree> getData() {
		return data;
	}

}
