/*
 * Displays one saved address entry and opens an edit screen for it. setData copies the entry's
 * consignee, district, address and phone into text views and shows or hides the default label. A
 * click on the edit icon serializes the stored entry to JSON and shows an address edit fragment in
 * place of the content container, with the fragment given to setFragment as its target. setData
 * should run before any click, because the click handler reads the stored entry.
 */
package app.dig.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.mine.receiver.ItemAdsEntity;

import app.dig.page.AddressEditFragment;
import app.core.ui.common.json.JsonUtils;

public class PrizeAddressItemView extends FrameLayout implements View.OnClickListener {
    public TextView nameText;
    public TextView locationText;
    public TextView addressText;
    public TextView phoneText;
    public TextView defaultText;
    public View editView;

    /**
     * The entry last passed to setData; the click handler serializes this object to JSON for the
     * edit screen.
     */
    public ItemAdsEntity entity;
    /**
     * Set as the edit fragment's target fragment, with request code 0.
     */
    public Fragment targetFragment;

    public PrizeAddressItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates the item layout into this view and registers this view as the edit icon's click
     * listener, so only the edit icon routes clicks to onClick.
     */
    public final void initViews(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.fragment_prize_addr_item, this, true);
        nameText = (TextView) view.findViewById(R.id.et_name);
        locationText = (TextView) view.findViewById(R.id.tv_location);
        addressText = (TextView)view.findViewById(R.id.et_address);
        phoneText = (TextView)view.findViewById(R.id.et_phone);
        defaultText = (TextView) view.findViewById(R.id.tv_default_address);
        editView = view.findViewById(R.id.iv_edit);
        editView.setOnClickListener(this);
    }

    /**
     * The default label is shown for the default address and hidden for any other, so a reused
     * view always matches its current entry.
     */
    public void setData(ItemAdsEntity entity){
        this.entity = entity;
        nameText.setText(entity.getConsignee());
        locationText.setText(entity.getDistinctAddress());
        addressText.setText(entity.getAddress());
        phoneText.setText(entity.getMobile());
        if (entity.isDefault()) {
            defaultText.setVisibility(VISIBLE);
        } else {
            defaultText.setVisibility(GONE);
        }
    }

    public void setFragment(Fragment targetFragment) {
        this.targetFragment = targetFragment;
    }

    @Override
    public void onClick(View view) {
        // Only a FragmentActivity context has the support fragment manager used below; with any
        // other context the click does nothing.
        if (getContext() instanceof FragmentActivity) {
            Fragment fragment = AddressEditFragment.newInstance(JsonUtils.toJson(entity), AddressEditFragment.TYPE_EDIT);
            if (fragment != null) {
                fragment.setTargetFragment(targetFragment, 0);
            }
            FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Fade animations are set for the forward transaction and for its pop from the back
            // stack.
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
            transaction.replace(R.id.fl_content, fragment);
            // Adding the transaction to the back stack lets Back restore the replaced content.
            transaction.addToBackStack(null);
            transaction.commit();
            if (fragment instanceof AddressEditFragment) {
                ((AddressEditFragment) fragment).setEnabled(true);
            }
        }
    }
}
