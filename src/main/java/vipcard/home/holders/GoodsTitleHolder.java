/*
 * Title row of the goods section, inflated from its layout into the list without being attached;
 * it binds no data.
 */
package vipcard.home.holders;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;

import app.recycler.ItemViewHolder;

public class GoodsTitleHolder extends ItemViewHolder
{


    public GoodsTitleHolder(RecyclerView parent)
    {
        super(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_vc_home_goods_model_title, parent, false));
        findViews();
        setupLayout();
    }

    public final void findViews()
    {

    }

    public final void setupLayout()
    {

    }
}
