/*
 * Callback that supplies the View for a page position from the typed data list, given the
 * container and a convertView.
 */
package com.brivivio.mo2o.goods.gooddetail.widget.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 切页时新增View的回调
 * @param <T> 对应的数据类型
 */

public interface OnCreateViewListener<T> {

    View getView(ViewGroup container,View convertView, int position, List<T> datas);
}
