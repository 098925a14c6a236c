/*
 * Header view that inflates its layout into itself and feeds a list of ad items to an ad block
 * adapter, which is set on the layout's ad view. All three constructors chain to initView, so
 * binding and adapter are ready once construction returns. setData replaces the adapter's items,
 * and getEmptyView exposes the bound empty view.
 */
package app.guess.list.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.main.home.advert.ADItem;

import androidx.databinding.DataBindingUtil;

import app.binding.GuessTopBaseBinding;
import app.home.ad.AdBlockAdapter;

import java.util.List;

public class GuessHeaderView extends LinearLayout {

    public AdBlockAdapter adapter;

    public GuessTopBaseBinding binding;

    public GuessHeaderView(Context context) {
        this(context, null);
    }

    public GuessHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public final void initView() {

        // Orientation is set before inflating, so the attached layout root is stacked vertically.
        setOrientation(VERTICAL);

        // With attachToRoot true, the inflated layout becomes a child of this view rather than a
        // separate root.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_guess_home_header, this, true);

        adapter = new AdBlockAdapter(getContext());

        binding.adLayout.setAdapter(adapter);
    }

    public View getEmptyView() {

        return binding.emptyView;
    }

    public void setData(List<ADItem> list) {

        adapter.setItems(list);
    }
}
