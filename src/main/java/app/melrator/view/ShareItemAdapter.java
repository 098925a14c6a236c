package app.melrator.view;

import android.view.View;
import android.view.ViewGroup;

import app.mall.client.dalvivel.share.ui.item.ShareListItemView;

import com.brivivio.mo2o.core_model.dalvivel.mine.MineShareEntity;

import app.list.ListAdapter2;

/**
 * Adapter for share rows drawn by ShareListItemView. Convert views must be of that type, or the
 * cast throws ClassCastException.
 */
public class ShareItemAdapter extends ListAdapter2 {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareListItemView view = (ShareListItemView) convertView;
        if (view == null) {
            view = new ShareListItemView(parent.getContext());
        }

        MineShareEntity shareEntity = (MineShareEntity) getItem(position);

        view.setData(shareEntity);

        return view;
    }
}
