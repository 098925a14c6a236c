/*
 * Carries a list of StaffCardManageEntity rows and a separate count held as text; nothing ties the
 * count to the list's size, and either may be null until set.
 */
package com.brivivio.mo2o.core_model.mine.staffcard;

import java.util.List;

public class StaffCardManageInfo {
    public List<StaffCardManageEntity> _list;
    public String _user_cat_child_count;

    public List<StaffCardManageEntity> get_list() {
        return _list;
    }

    public String get_user_cat_child_count() {
        return _user_cat_child_count;
    }

    public void set_list(List<StaffCardManageEntity> _list) {
        this._list = _list;
    }

    public void set_user_cat_child_count(String _user_cat_child_count) {
        this._user_cat_child_count = _user_cat_child_count;
    }
}
