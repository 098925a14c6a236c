/*
 * Shows a paged list of video thumbnails and opens the player for a tapped entry. VideoListLoader
 * is set up with start page 1, page size 5 and this activity as its page view. Of its callbacks,
 * showItemsChanged passes the list to the adapter, showItems only refreshes it and
 * showErrorMessage reports failures. The adapter delegates each row to render.
 */
package com.brivivio.mo2o.othermodel.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.singlemodel.video.VideoEntity;

import app.core.MainApplication;
import app.core.page.TitleBarActivity;
import app.list.ListAdapter2;

import h.f.a.d0.list.PageDataHelper;
import h.f.a.video.VideoListLoader;

import java.util.List;

public class VideoListActivity extends TitleBarActivity implements ListAdapter2.ItemRenderer, PageDataHelper.PageView<VideoEntity>,
		AdapterView.OnItemClickListener {

	public ListView listView;
	public ListAdapter2 videoAdapter;
	public VideoListLoader presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_list);

		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		this.videoAdapter = new ListAdapter2();
		videoAdapter.setRenderer(this);
		listView.setAdapter(videoAdapter);

		presenter = new VideoListLoader(this);
		presenter.bindActivity(this);
		presenter.setStartPage(1);
		presenter.setPageSize(5);
		presenter.setPageView(this);
		// The page settings and page view are set before showHeaderLoading, so they are in place
		// when it runs.
		presenter.showHeaderLoading();
	}

	@Override
	public void showItems(List<VideoEntity> allItems) {
		videoAdapter.notifyDataSetChanged();
	}

	@Override
	public View render(int index, View convertView, ViewGroup parent, List<?> items) {
		// Recycled rows are reused, and a row is inflated only when no view is passed in.
		if (convertView == null) {
			convertView = LayoutInflater.from(this).inflate(R.layout.video_list_item, parent, false);
		}

		// The item is fetched through the list view's adapter by index, not from the items
		// argument.
		VideoEntity videoEntity = (VideoEntity) listView.getAdapter().getItem(index);
		ImageView img_video_pic = (ImageView) convertView.findViewById(R.id.img_video_pic);
		ImageLoader.display(img_video_pic, videoEntity.get_image_path());
		return convertView;
	}

	@Override
	public void showErrorMessage(String msg) {
		// An empty message falls back to the application-wide network error; otherwise the text is
		// shown in a dialog.
		if (TextUtils.isEmpty(msg)) {
			MainApplication.getInstance().showNetworkError();
		} else {
			createMessageDialog(msg);
		}
	}

	@Override
	public void showItemsChanged(List<VideoEntity> itemlist, List<VideoEntity> tolist) {
		videoAdapter.setItems(itemlist);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The entry's paths and category go to the player, which fetches a video by category when
		// the video path is empty.
		VideoEntity videoEntity = (VideoEntity) listView.getAdapter().getItem(position);
		String videoPath = videoEntity.get_video_path();
		String imagePath = videoEntity.get_image_path();
		String cateId = videoEntity.get_cat_id();
		PlayVideoActivity.launch(this, videoPath, imagePath, cateId);
	}
}
