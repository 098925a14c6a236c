/*
 * Shows a paged list of the user's activity join records and drives a shared countdown for the
 * rows. initData builds the list and wires a RecordListLoader that reports back through the
 * PageView callbacks, then loads page one. It also starts a TimingManager whose target is the same
 * key string that RecordItemView rows subscribe their timer under. Tapping a row opens the goods
 * activity screen for that record.
 */
package app.mall.client.dalvivel.mine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.core.MainApplication;
import h.f.a.d0.fragment.PageFragment;
import h.f.a.d0.list.PageDataHelper;
import app.util2.TimingManager;
import app.mall.client.dalvivel.mine.data.RecordListLoader;
import app.melrator.view.RecordItemView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dalvivel.mine.OYRecordListEntity;
import com.brivivio.mo2o.dalvivel.act.ui.OYGoodsActActivity;

import app.list.ListAdapter2;

import java.util.List;

public class RecordListFragment extends PageFragment implements PageDataHelper.PageView<OYRecordListEntity>, AdapterView.OnItemClickListener {
    public String cateId;
    public RecordListAdapter adapter;
    public RecordListLoader recordLoader;
    public TimingManager countdownTimer;
    /**
     * The category id travels in the arguments so initData can read it back; a missing value
     * defaults to "0".
     */
    public static RecordListFragment newInstance(String cateId) {
        RecordListFragment fragmentFirst = new RecordListFragment();
        Bundle args = new Bundle();
        args.putString("cateId",cateId);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }


    @Override
    public void initData(Bundle savedState) {
        super.initData(savedState);
        inflateView(R.layout.fragment_join_record);
        cateId = getArguments().getString("cateId","0");
        ListView list = (ListView) findView(R.id.list);
        list.setAdapter(adapter = new RecordListAdapter());
        list.setOnItemClickListener(this);
        recordLoader = new RecordListLoader(getContext());
        // The category id goes in as actId and "0" as memberId; WinningRecordFragment uses the
        // same loader with "1".
        recordLoader.setParams(cateId,"0");
        recordLoader.setStartPage(1);
        recordLoader.setPageSize(10);
        recordLoader.setPageView(this);
        recordLoader.bindView(getContentView());
        recordLoader.loadFirstPage();
        // onIn and onDestroy both dereference this timer, so those callbacks rely on initData
        // having run first.
        countdownTimer = new TimingManager();
        countdownTimer.setTarget("OY_MINE_LIST_TIMEING");
        countdownTimer.start();
    }

    @Override
    public void onIn() {
        super.onIn();
        // Restarts the shared countdown each time the fragment is entered; onDestroy stops it.
        countdownTimer.start();
    }

    @Override
    public void showErrorMessage(String msg) {
        // An empty message brings up the app-wide network-error display; any other text is shown
        // through showProgress.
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
        // This callback gives the adapter the loader's full item list, while showItems only asks
        // it to redraw.
        adapter.setItems(items);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countdownTimer.stop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OYRecordListEntity record  = (OYRecordListEntity) adapter.getItem(position);
        OYGoodsActActivity.start(getContext(),record.getOnedollarId(),"");


    }

    public class RecordListAdapter extends ListAdapter2{



        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecordItemView view = (RecordItemView) convertView;
            if(view==null){
                view = new RecordItemView(parent.getContext());
            }
            OYRecordListEntity record = (OYRecordListEntity) getItem(position);
            // Each record is stamped with cateId as its user id before binding. RecordItemView
            // compares that id with the winner id and sends it with status and lottery-number
            // requests.
            record.setUserId(cateId);
            view.setData(record);
            return view;
        }
    }
}
