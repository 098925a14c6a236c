/*
 * Bottom-anchored dialog that lists shipping companies fetched from the API and reports the chosen
 * company's name to a listener. Construction inflates the layout, wires the two buttons and starts
 * loading at once. The list stays hidden behind a loading image until a non-null result arrives on
 * the UI thread. Confirming reads the list's selected item, stores its name in selectedName, calls
 * the listener and closes the dialog.
 */
package app.order.logistics;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.order.returngoods.ItemShippingEntity;
import com.brivivio.mo2o.core_model.order.returngoods.ShippingListReuslt;

import app.anim.AnimUtils;
import app.anim.DisplayUtils;
import app.api.ApiClient;
import app.binding.SelectCompanyBinding;
import app.dialog.SizedDialog;
import app.list.ListAdapter2;
import app.task.LoggingContinuation;
import ext.widget.adapterview.FlingAdapterView;

import androidx.databinding.DataBindingUtil;

import bolts.Task;

import java.util.List;

public class LogisticsDialog extends SizedDialog implements View.OnClickListener{

    public LogisticsAdapter adapter;
    public OnLogisticsSelectListener listener;

    public SelectCompanyBinding binding;

    public LogisticsDialog(Context context){
        super(context, R.style.BottomDialogStyle);
        // All setup, the network request included, runs during construction, so the request starts
        // before the dialog is shown.
        initView(context);
    }

    private void initView(Context context){
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setPosition(Gravity.BOTTOM, 0, 0);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_select_logistics_company, null, false);
        setContentView(binding.getRoot());

        binding.cancelButton.setOnClickListener(this);
        binding.selectCompanyText.setOnClickListener(this);

        adapter = new LogisticsAdapter();
        binding.companySelectView.setAdapter(adapter);

        loadCompanies();
    }

    //------------ 上层调用 ------------------

    @Override
    public void onClick(View v) {
        if(binding.cancelButton == v){
            dismiss();
        }
        else if(binding.selectCompanyText == v){
            // Does nothing until a company is selected.
            ItemShippingEntity item = (ItemShippingEntity) binding.companySelectView.getSelectedItem();
            if (item == null) {
                return;
            }
            selectedName = item.getShipping_name();
            // The listener must be set through setOnLogisticsSelectListener before confirming,
            // because it is called here without a null check.
            listener.onSelected(selectedName);
            dismiss();
        }
    }

    //------------ 内部功能 -------------------
    public String selectedName = null;

    public final void loadCompanies(){
        // The list is hidden first so that only the loading image shows while the request runs.
        hideList();
        ApiClient.getInstance(getContext()).getExpress()
                .continueWith(new LoggingContinuation<ShippingListReuslt, Object>() {
                    @Override
                    public Object onSuccess(ShippingListReuslt returns) {
                        // A null result keeps the list hidden and the loading image up; a non-null
                        // but failed result reveals the list with whatever items it already held.
                        if (returns != null) {
                            revealList();
                            if (returns.isSucceed()) {
                                List<ItemShippingEntity> entities = returns.getData();
                                adapter.setItems(entities);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public class LogisticsAdapter extends ListAdapter2{

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is one centred TextView at size 24 with 3 dp vertical padding on white; a
            // recycled convertView is cast to TextView, so it must come from this adapter.
            TextView textView = null;
            View view;
            if(convertView == null){
                TextView temp = new TextView(parent.getContext());
                FlingAdapterView.LayoutParams params = new FlingAdapterView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                temp.setLayoutParams(params);

                temp.setTextSize(24);
                temp.setTextColor(getContext().getResources().getColor(R.color.gray3));
                temp.setPadding(0, DisplayUtils.dpToPx(getContext(), 3), 0, DisplayUtils.dpToPx(getContext(), 3));
                temp.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                temp.setGravity(Gravity.CENTER);
                view = temp;
            }
            else{
                view = convertView;
                textView = (TextView) view;
            }

            textView = textView == null ? (TextView)view : textView;
            ItemShippingEntity item = (ItemShippingEntity) getItem(position);
            // Prefixing an empty string turns a null name into the text "null" instead of passing
            // null to setText.
            String display = "" + item.getShipping_name();
            textView.setText(display);
            return view;
        }
    }

    public final void hideList(){
        binding.companySelectView.setVisibility(View.GONE);
        // The loading image fades in while the list is gone; revealList does the reverse.
        AnimUtils.fadeInDefault(binding.loadingImage);
    }

    public final void revealList(){
        binding.companySelectView.setVisibility(View.VISIBLE);
        AnimUtils.fadeOutDefault(binding.loadingImage);
    }

    //-------------- 接口 ---------------------

    public void setOnLogisticsSelectListener(OnLogisticsSelectListener listener) {
        this.listener = listener;
    }

    public interface OnLogisticsSelectListener{
        public void onSelected(String name);
    }

}
