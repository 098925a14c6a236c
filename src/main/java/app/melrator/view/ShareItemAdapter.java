package app.melrator.view;

import android.view.View;
import android.view.ViewGroup;

import com.brivivio.mo2o.core_model.dalvivel.mine.MineShareEntity;

import app.list.ListAdapter2;

/**
 * Adapter for share rows drawn by ShareItemView. Convert views must be of that type, or the
 * cast throws ClassCastException.
 */
public class ShareItemAdapter extends ListAdapter2 {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareItemView view = (ShareItemView) convertView;
        if (view == null) {
            view = new ShareItemView(parent.getContext());
        }

        MineShareEntity shareEntity = (MineShareEntity) getItem(position);

        view.setData(shareEntity);

        return view;
    }
}
