/*
 * Shows the card notice list as a paged RecyclerView with a time axis beside it. onCreate wires
 * the adapter, then sets up the paging helper with this activity as listener, page start and size,
 * and root view before calling init(). The helper's callbacks drive the UI: onRequest replaces the
 * adapter data and toggles the time axis, onLoad redraws, onEnd and onError show messages. A pull
 * on the refresh layout shifts the time axis down by the same distance.
 */
package com.brivivio.mo2o.vipcard.user.cardnotice.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import appframe.widget.adapter.recyclerview.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_model.vipcard.user.cardnotice.ItemCardNotice;
import com.brivivio.mo2o.databinding.ActivityAttachcardNoticeBinding;
import com.brivivio.mo2o.vipcard.user.cardnotice.helper.AttachCardNoticePageDataHelper;
import com.brivivio.mo2o.vipcard.user.cardnotice.ui.widget.ItemAttachCardNoticeView;
import com.nineoldandroids.view.ViewHelper;
import com.calrilor.pullrefreshview.layout.FlingLayout;

import java.util.List;

public class AttachCardNoticeActivity extends Mo2oActivity implements PageDataHelper.PageDataListener<ItemCardNotice> {

    private ActivityAttachcardNoticeBinding binding;
    AttachCardNoticePageDataHelper attachCardNoticePageDataHelper;
    AttachCardNoticeAdapter attachCardNoticeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAttachcardNoticeBinding.bind(getLayoutInflater().inflate(R.layout.activity_attachcard_notice, null));
        setContentView(binding.getRoot());
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        attachCardNoticeAdapter = new AttachCardNoticeAdapter();
        binding.list.setAdapter(attachCardNoticeAdapter);
        attachCardNoticePageDataHelper = new AttachCardNoticePageDataHelper(this);
        attachCardNoticePageDataHelper.setPageDataListener(this);
        // Paging starts at page 1 with 20 notices per page.
        attachCardNoticePageDataHelper.setStart(1);
        attachCardNoticePageDataHelper.setCount(20);
        attachCardNoticePageDataHelper.setRootView(this);
        attachCardNoticePageDataHelper.init();
        binding.refreshLayout.setOnScrollListener(new FlingLayout.OnScrollListener() {
            @Override
            public void onScroll(FlingLayout down, float downY) {
                // The axis follows a downward pull: a pull of 30 moves it down 30, while a
                // negative value keeps it at 0, so it never moves up.
                if (downY > 0) {
                    ViewHelper.setTranslationY(binding.viewTimeAxis, downY);
                } else {
                    ViewHelper.setTranslationY(binding.viewTimeAxis, 0);
                }
            }

            @Override
            public void onScrollChange(FlingLayout child, int state) {

            }
        });
    }

    @Override
    public void onRequest(List<ItemCardNotice> data, List<ItemCardNotice> errorData) {
        // The time axis is shown only when the first request returned at least one notice.
        if (!data.isEmpty()) {
            binding.viewTimeAxis.setVisibility(View.VISIBLE);
        } else {
            binding.viewTimeAxis.setVisibility(View.GONE);
        }
        attachCardNoticeAdapter.setData(data);
    }

    @Override
    public void onLoad(List<ItemCardNotice> data) {
        // The new page's list is not passed on here; the adapter is only asked to redraw.
        attachCardNoticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEnd() {
        showToastMsg(getString(R.string.the_last_page));
    }

    @Override
    public void onError(String error) {
        // A null or empty error falls back to the generic network error toast; otherwise the given
        // text is shown through showMsg.
        if (TextUtils.isEmpty(error)) {
            showToastMsg(getString(R.string.NetWorkingError));
        } else {
            showMsg(error);
        }
    }

    /**
     * Builds every row in code as an ItemAttachCardNoticeView, with no layout inflation.
     */
    class AttachCardNoticeAdapter extends StandardAdapter {
        @Override
        public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
            super.onBindViewHolder(viewHolder, position);
            // The second setData argument is true only for the first row.
            ItemCardNotice data = (ItemCardNotice) getItem(position);
            ((ItemAttachCardNoticeView) viewHolder.itemView).setData(data, position == 0);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(new ItemAttachCardNoticeView(parent.getContext()));
        }
    }
}
