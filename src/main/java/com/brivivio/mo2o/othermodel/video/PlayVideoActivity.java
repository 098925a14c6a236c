/*
 * Plays a looping video in a VideoView with a media controller, taking the video URL, preview
 * image and category id from the launching intent. When no URL arrives, it asks the API for the
 * category's videos and onResult plays the first entry. The share title button shares a stored
 * update link together with the preview image. Landscape hides the title bar and portrait shows
 * it, both when the screen is created and on later configuration changes.
 */
package com.brivivio.mo2o.othermodel.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.singlemodel.video.VideoEntity;
import com.brivivio.mo2o.core_model.singlemodel.video.VideoResult;

import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.dialog2.ShareDialog3;
import app.prefs.PrefsHelper;
import app.api.ApiClient;
import app.util.Result;
import app.callback.ResultCallback;

import app.core.ui.common.json.JsonUtils;
import app.core.ui.common.widget.titlebar.TitleBar;

import java.util.List;

public class PlayVideoActivity extends TitleBarActivity implements ResultCallback<String> {

	public MediaController mediaController;
	public VideoView videoView;
	public String videoPath = "";
	public String imagePath = "";
	public String cateId = "";
	public ProgressBar loadingBar;

	/**
	 * The extra keys here must match those read in onCreate. The started class is whatever
	 * FuncRouter.resolveRedirect returns for this one.
	 */
	public static void launch(Context context, String videoPath, String imagePath, String cat_id) {
		Intent intent = new Intent(context, FuncRouter.resolveRedirect(PlayVideoActivity.class));
		intent.putExtra("video_path", videoPath);
		intent.putExtra("image_path", imagePath);
		intent.putExtra("cateId", cat_id);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_video);
		findTitleItem("TITLE_BT_SHARE_TEXT");
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		loadingBar.setVisibility(View.VISIBLE);
		// If reading the extras throws, the fields keep their "" defaults, and the empty video
		// path then sends the request to the API.
		try {
			videoPath = getExtraValue("video_path");
			imagePath = getExtraValue("image_path");
			cateId = getExtraValue("cateId");
		} catch (Exception e) {
			e.fillInStackTrace();
		}
		// Runs here as well as on configuration changes, so a screen that opens in landscape
		// starts with the title bar hidden.
		updateOrientation();
		// 初始化控件
		videoView = (VideoView) findViewById(R.id.videoView);
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				// The loading bar is hidden only once the player is prepared, so it stays visible
				// while buffering and whenever preparation never completes.
				mediaPlayer.start(); // 开始播放
				mediaPlayer.setLooping(true); // 循环
				getLoadingBar(PlayVideoActivity.this).setVisibility(View.GONE);
			}
		});
		// 设置控制面板
		mediaController = new MediaController(PlayVideoActivity.this);
		mediaController.setSaveEnabled(true);
		videoView.setMediaController(mediaController);

		if (!TextUtils.isEmpty(videoPath)) {
			Uri uri = Uri.parse(videoPath);
			videoView.setVideoURI(uri);
			videoView.start();
		} else {
			ApiClient.getInstance(PlayVideoActivity.this).getVideoEntity(cateId, this, 0);
		}
	}

	/**
	 * Static accessor used by the prepared listener to reach the loading bar.
	 */
	public static ProgressBar getLoadingBar(PlayVideoActivity activity) {
		return activity.loadingBar;
	}

	@Override
	public void onTitleBarClick(View view, String clickType) {
		if ("TITLE_BT_SHARE_TEXT".equals(clickType)) {
			// The link comes from the "updatelink" key of the "versionData" preferences. The image
			// is the current imagePath, which onResult may already have replaced.
			String shareLinkUrl = new PrefsHelper(this, "versionData").getString("updatelink");
			String title = getString(R.string.share_video_title);
			String content = getString(R.string.app_name) + getString(R.string.share_video_base_text);
			String imageUrl = imagePath;
			new ShareDialog3(this).shareContent(title, content, shareLinkUrl, imageUrl);
		} else {
			super.onTitleBarClick(view, clickType);
		}
	}

	/**
	 * Android calls this only for changes the activity declares it handles itself. Otherwise the
	 * activity is recreated and onCreate applies the orientation.
	 */
	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		updateOrientation();
	}

	public void updateOrientation() {
		TitleBar titleBar = getTitleBar();
		if (titleBar != null) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				titleBar.setTitleBarShown(false, true);
			} else {
				titleBar.setTitleBarShown(true, true);
			}
		}
	}

	@Override
	public void onResult(Result<String> result) {
		// A null or empty result, a failed response or an empty list leaves the video unset and
		// the loading bar visible.
		if (result != null && result.hasValue()) {
			VideoResult videoResult = JsonUtils.parseObject(result.getValue(), VideoResult.class);
			if (videoResult.isSucceed()) {
				List<VideoEntity> datas = videoResult.getData();
				if (!datas.isEmpty()) {
					// Only the first entry is used. Its paths replace the fields, so a later share
					// uses its image.
					VideoEntity entity = datas.get(0);
					videoPath = entity.get_video_path();
					imagePath = entity.get_image_path();
					if (!TextUtils.isEmpty(videoPath)) {
						Uri uri = Uri.parse(videoPath);
						videoView.setVideoURI(uri);
						videoView.start();
					}
				}
			}
		}
	}
}
