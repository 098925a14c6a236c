/*
 * Shows a paged list of winning records, each row drawn by MelraTorView. initData reads the
 * category id and enable flag, binds a RecordListLoader with "1" as memberId and loads page one.
 * It also subscribes to events posted under this class's key, and each such event reloads from the
 * first page. The subscription is dropped in onDestroy.
 */
package app.mall.client.dalvivel.mine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.core.MainApplication;
import h.f.a.d0.fragment.PageFragment;
import h.f.a.d0.list.PageDataHelper;
import app.util2.EventBus;
import app.mall.client.dalvivel.mine.data.RecordListLoader;
import app.melrator.view.MelraTorView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dalvivel.mine.OYRecordListEntity;

import app.list.ListAdapter2;

import java.util.List;

public class WinningRecordFragment extends PageFragment implements PageDataHelper.PageView<OYRecordListEntity> {
    public String cateId;

    public WinningRecordAdapter adapter;

    public String enable;
    public RecordListLoader recordLoader;

    /**
     * Both values go into the arguments, and initData reads them back with "0" as the default for
     * each.
     */
    public static WinningRecordFragment newInstance(String cateId,String enable) {
        WinningRecordFragment fragmentFirst = new WinningRecordFragment();
        Bundle args = new Bundle();
        args.putString("enable",enable);
        args.putString("cateId",cateId);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * Static accessor the inner adapter uses to read the enable flag from the outer instance.
     */
    public static String getEnable(WinningRecordFragment winningRecordFragment) {
        return winningRecordFragment.enable;
    }

    @Override
    public void initData(Bundle savedState) {
        super.initData(savedState);
        inflateView(R.layout.fragment_winning_record);
        cateId = getArguments().getString("cateId","0");
        enable = getArguments().getString("enable","0");
        ListView list = (ListView) findView(R.id.list);
        list.setAdapter(adapter = new WinningRecordAdapter());
        recordLoader = new RecordListLoader(getContext());
        recordLoader.setParams(cateId,"1");
        recordLoader.setStartPage(1);
        recordLoader.setPageSize(10);
        recordLoader.setPageView(this);
        recordLoader.bindView(getContentView());
        recordLoader.loadFirstPage();
        // Pairs with unsubscribeAll in onDestroy, so the listener lives as long as the fragment
        // rather than only while it is visible.
        EventBus.subscribe(WinningRecordFragment.class, countdownListener);
    }

    public EventBus.MainThreadSubscriber countdownListener = new EventBus.MainThreadSubscriber() {
        @Override
        public void onEvent(Object data1, Object data2) {
            // Any event under this class key restarts paging from page one; data2 is logged as an
            // order id.
            recordLoader.loadFirstPage();
            Log.i("orderrefff","orderid="+(String) data2);
        }
    };


    @Override
    public void showErrorMessage(String msg) {
        // An empty message shows the shared network-error display; otherwise showProgress gets the
        // text.
        if(TextUtils.isEmpty(msg)){
            MainApplication.getInstance().showNetworkError();
        } else{
            showProgress(msg);
        }
    }

    @Override
    public void showItems(List<OYRecordListEntity> items) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showItemsChanged(List<OYRecordListEntity> items, List<OYRecordListEntity> changedItems) {
        // Only this callback hands the adapter a new list; showItems merely redraws.
        adapter.setItems(items);

    }



    public class WinningRecordAdapter extends ListAdapter2{



        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MelraTorView view = (MelraTorView) convertView;
            if(view==null){
                view = new MelraTorView(parent.getContext());
            }
            OYRecordListEntity record =(OYRecordListEntity) getItem(position);
            // Each record gets the fragment's enable flag, and cateId as its user id, before
            // MelraTorView binds it. Rows therefore reflect the arguments given to newInstance.
            record.setEnable(getEnable(WinningRecordFragment.this));
            record.setUserId(cateId);
            view.setData(record);
            return view;
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.unsubscribeAll(countdownListener);
    }


}
