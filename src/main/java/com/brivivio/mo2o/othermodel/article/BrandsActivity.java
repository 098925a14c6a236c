/*
 * Lists brand articles five per page with pull-to-refresh and load-more, and opens the detail
 * screen for a tapped row. getData increments the page counter index and requests that page;
 * afterGetData parses the JSON reply on the UI thread, appends each entry to the static data list
 * and refreshes the adapter. BrandArticleActivity reads that same static list, so the detail
 * screen works from whatever pages have loaded here. Refreshing resets index to 0 and clears the
 * list before requesting page 1 again.
 */
package com.brivivio.mo2o.othermodel.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import appframe.utils.ResIDUtils;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.calrilor.pullrefreshview.layout.BaseFooterView;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandsActivity extends Mo2oActivity implements
		BaseHeaderView.OnRefreshListener, BaseFooterView.OnLoadListener {
	PullRefreshLayout pullRefreshLayout;
	BaseHeaderView baseHeaderView;
	BaseFooterView baseFooterView;
	private MyAdapter myAdapter;
	private ListView listView;
	/**
	 * Shared with BrandArticleActivity, which indexes it by the tapped position; the adapter holds
	 * this same list object, so changes show after notifyDataSetChanged.
	 */
	public static List<BrandArticleEntity> data;
	/**
	 * Last page number requested; 0 means none, and it is stepped back when a page comes back
	 * empty.
	 */
	int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brands);
		initViews();
		initData();
	}

	/**
	 * 控件初始化
	 */
	private void initViews() {
		pullRefreshLayout = (PullRefreshLayout) findViewById(R.id.root);
		baseHeaderView = (BaseHeaderView) findViewById(R.id.header);
		baseFooterView = (BaseFooterView) findViewById(R.id.footer);
		listView = (ListView) findViewById(R.id.brands_list);
		listView.setOnItemClickListener(new ListViewItemOnClickListener());
		// A new list replaces the static one each time this screen builds its views, before the
		// adapter is built around it.
		data = new ArrayList<BrandArticleEntity>();
		baseHeaderView.setOnRefreshListener(this);
		baseFooterView.setOnLoadListener(this);
		myAdapter = new MyAdapter(getLayoutInflater(), data);
		listView.setAdapter(myAdapter);
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		index = 0;
		// The list is emptied and redrawn before the request, so old rows vanish while page 1
		// loads.
		data.clear();
		myAdapter.notifyDataSetChanged();
		getData();
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		// Pre-increment means the first call after initData asks for page 1; the page size is
		// fixed at "5".
		index++;
		// Task.UI_THREAD_EXECUTOR runs the continuation on the main thread, so it may touch the
		// views and the shared list.
		Mo2oRequestUtil
				.getInstance(this)
				.getMotoBrandBlogListForpage("" + index, "5")
				.continueWith(new HttpStrContinuation<Object>() {
					@Override
					public Object httpThen(String dataStr) throws Exception {
						if (dataStr != null) {
							afterGetData(dataStr);
						} else {
							// A null response resets paging and empties the list.
							baseHeaderView.stopRefresh();
							baseFooterView.stopLoad();
							index = 0;
							data.clear();
							myAdapter.notifyDataSetChanged();
						}
						return null;
					}
				}, Task.UI_THREAD_EXECUTOR);
	}

	public class MyAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<BrandArticleEntity> list;

		public MyAdapter() {
			inflater = getLayoutInflater();
			list = new ArrayList<BrandArticleEntity>();
		}

		public MyAdapter(LayoutInflater inflater,
				List<BrandArticleEntity> list) {
			this.inflater = inflater;
			this.list = list;
		}

		@Override
		public int getCount() {

			return list.size();
		}

		@Override
		public Object getItem(int position) {

			// Positions past the end return null.
			return position < list.size() ? list.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// The id is the article's _blog_id parsed as a long; positions past the end give 0.
			return position < list.size() ? Long.parseLong(list.get(position).id)
					: 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BrandArticleEntity dataEntity = list.get(position);
			View mView = null;
			// A recycled view is reused only if its root carries the row layout's id; otherwise a
			// fresh row is inflated.
			if (convertView != null
					&& convertView.getId() == R.id.brands_list_item) {
				mView = convertView;
			} else {
				mView = inflater.inflate(R.layout.brands_list_item, parent,
						false);
			}

			BrandArticleEntity tag = (BrandArticleEntity) mView.getTag();
			BrandArticleEntity viewHolder = dataEntity;
			// The row's tag is set to the entity it now shows.
			mView.setTag(viewHolder);

			ResIDUtils.setText(mView, R.id.brands_list_item_text_title,
					viewHolder.title);
			ResIDUtils.setText(mView, R.id.brands_list_item_text_date,
					viewHolder.date);
			ResIDUtils.setText(mView, R.id.brands_list_item_text_title,
					viewHolder.title);
			// Two full-width spaces are prefixed to the preview as a first-line indent.
			ResIDUtils.setText(mView, R.id.brands_list_item_text_preview, "　　"
					+ viewHolder.preveiw);
			GlideUtil.loadImage(viewHolder.imageUrl,
					(ImageView) mView.findViewById(R.id.brands_list_item_image));
			return mView;
		}
	}

	/**
	 * 跳转到文章详情
	 */
	private class ListViewItemOnClickListener implements
			AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			gotoBrandArticleActivity(position);
		}
	}

	/**
	 * 跳转详情页
	 */
	private void gotoBrandArticleActivity(int position) {
		HashMap<String, String> dataMap = new HashMap<String, String>();
		// The position travels as a string extra; BrandArticleActivity parses it back and indexes
		// the static list with it.
		dataMap.put("BrandArticle_Position",Integer.toString( position));
		
		MainApplicationUtil.getActivityJumpManager().gotoBrandArticle(this, dataMap);
		
	}

	/**
	 * 获取数据回调 把返回JSON数据保存到数据源上去
	 */
	private List<BrandArticleEntity> afterGetData(String dataStr) {
		// Both indicators stop before parsing, so they also stop when parsing fails.
		baseHeaderView.stopRefresh();
		baseFooterView.stopLoad();
		try {
			JSONObject json = new JSONObject(dataStr);
			int code = json.getInt("code");
			String msg = json.getString("msg");
			JSONArray data = json.getJSONArray("data");

			// An empty page ends paging: index steps back, e.g. from 3 to 2, so the next load-more
			// asks for page 3 again.
			if (data.length() == 0) {
				Toast.makeText(this,
						getResources().getString(R.string.no_more),
						Toast.LENGTH_SHORT).show();
				index--;
				return this.data;
			}

			// Rows are appended only when code is 1; each listed key must be present, or getString
			// throws JSONException.
			if (code == 1) {
				for (int i = 0; i < data.length(); i++) {
					BrandArticleEntity dataEntity = new BrandArticleEntity();
					JSONObject item = (JSONObject) data.get(i);
					dataEntity.title = item.getString("_blog_name");
					dataEntity.date = item.getString("_create_time");
					dataEntity.imageUrl = item.getString("_blog_thumb");
					dataEntity.preveiw = item.getString("_blog_brief");
					dataEntity.content = item.getString("_blog_content");
					dataEntity.typeName = item.getString("_blogtype_name");
					dataEntity.id = item.getString("_blog_id");
					this.data.add(dataEntity);
				}
			}

		} catch (JSONException e) {
			// A malformed reply resets paging and empties the list, including rows already added
			// from this reply.
			index = 0;
			this.data.clear();
			e.printStackTrace();
		}
		myAdapter.notifyDataSetChanged();
		return this.data;

	}

	@Override
	public void onLoad(final BaseFooterView baseFooterView) {
		// The next page is requested after a one-second delay.
		baseFooterView.postDelayed(new Runnable() {
			@Override
			public void run() {
				getData();
			}
		}, 1000);

	}

	@Override
	public void onRefresh(BaseHeaderView headerView) {
		// The refresh restarts from page 1 after a one-second delay.
		headerView.postDelayed(new Runnable() {
			@Override
			public void run() {
				initData();
			}
		}, 1000);

	}

	/**
	 * data entity class
	 */
	class BrandArticleEntity {
		public String title = "";// 标题
		public String date = "";// 时间
		public String imageUrl = "";// 图片
		public String preveiw = "";// 预览文本
		public String content = "";// 详情
		/**
		 * typeName becomes the detail screen's title; id feeds the share link and getItemId.
		 */
		public String typeName = "";
		public String id = "";
	}

}
