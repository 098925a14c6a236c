/*
 * Lists the current user's shared posts, one ShareItemView per entry. initData inflates the
 * layout, reads the category id and calls initList. initList binds a ShareRecordLoader to the list
 * with the logged-in member id and share flag "0", and the loader reports back through the
 * PageView callbacks. No page is requested in initData; instead, onIn calls showHeaderLoading each
 * time the fragment is entered.
 */
package app.mall.client.dalvivel.mine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.core.MainApplication;
import h.f.a.d0.fragment.PageFragment;
import h.f.a.d0.list.PageDataHelper;
import app.account.login.UserLoginManager;
import app.mall.client.dalvivel.mine.data.ShareRecordLoader;
import app.melrator.view.ShareItemView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dalvivel.mine.MineShareEntity;

import app.list.ListAdapter2;

import java.util.List;

public class ShareRecordFragment extends PageFragment implements PageDataHelper.PageView<MineShareEntity> {
    public String cateId;



    public ShareRecordAdapter adapter;
    public ShareRecordLoader shareLoader;
    public static ShareRecordFragment newInstance(String cateId) {
        ShareRecordFragment fragmentFirst = new ShareRecordFragment();
        Bundle args = new Bundle();
        args.putString("cateId",cateId);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * Needs cateId already read from the arguments, because setParams copies it at this point;
     * initData keeps that order.
     */
    public final void initList(){
        ListView list = (ListView) findView(R.id.list);
        list.setAdapter(adapter = new ShareRecordAdapter());
        shareLoader = new ShareRecordLoader(getContext());
        shareLoader.setParams(cateId, UserLoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId(),"0");
        shareLoader.setStartPage(1);
        shareLoader.setPageSize(10);
        shareLoader.setPageView(this);
        shareLoader.bindView(getContentView());
    }

    @Override
    public void initData(Bundle savedState) {
        super.initData(savedState);
        inflateView(R.layout.fragment_share_record);
        cateId = getArguments().getString("cateId","0");

        initList();
    }

    @Override
    public void onIn() {
        // Relies on initList having created shareLoader during initData.
        shareLoader.showHeaderLoading();
    }

    @Override
    public void showErrorMessage(String msg) {
        // An empty message shows the app-wide network error; otherwise the text goes to
        // showProgress.
        if(TextUtils.isEmpty(msg)){
            MainApplication.getInstance().showNetworkError();
        } else{
            showProgress(msg);
        }
    }

    @Override
    public void showItems(List<MineShareEntity> items) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showItemsChanged(List<MineShareEntity> items, List<MineShareEntity> changedItems) {
        // Replaces the adapter's items with the loader's list, while showItems above only requests
        // a redraw.
        adapter.setItems(items);
    }

    public class ShareRecordAdapter extends ListAdapter2 {



        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast assumes recycled views come from this adapter, which creates only
            // ShareItemView instances.
            ShareItemView view = (ShareItemView) convertView;
            if(view==null){
                view = new ShareItemView(parent.getContext());
            }

            MineShareEntity shareEntity =(MineShareEntity) getItem(position);

            view.setData(shareEntity);

            return view;
        }
    }
}
