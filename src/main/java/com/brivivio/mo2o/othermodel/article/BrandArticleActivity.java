/*
 * Shows one article from the static list BrandsActivity.data, starting at the index passed in as
 * the BrandArticle_Position extra. It lets the user step to the previous or next article, share
 * it, and watch embedded video full screen. initData reads the starting index, and the previous
 * and next buttons adjust position before calling showArticle, which fills the title bar, title
 * and date views and loads the article HTML into the web view. The list must exist before this
 * screen opens. The chrome client swaps the page layout for a full-screen container while a
 * video's custom view is shown.
 */
package com.brivivio.mo2o.othermodel.article;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.webview.WebView;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.helper.ShareUrlHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.ui.dialog.ShareCodeDialog;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;

public class BrandArticleActivity extends Mo2oActivity {
	private String tag = BrandArticleActivity.class.getSimpleName();
	private TextView textTitle;
	private TextView textDate;
	UserInfosGeter userInfosGeter;
	/**
	 * Index into BrandsActivity.data of the article on screen; the button handlers bring it back
	 * within 0 to size-1 before stepping.
	 */
	private int position;
	private WebView webView;
	private View brand_article_main_content;
	private FrameLayout brand_article_fullscreen_content;
	private View videoView;
	/**
	 * Created on the UI thread, so runnables posted to it run on the main thread.
	 */
	private final Handler handler = new Handler();

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand_article);
		userInfosGeter = LoginManager.getInstance(this).getUserInfosGeter();
		addTilteItem(TITLE_BT_SHARE_TEXT);
		initViews();
		initData();
		// 允许window窗体开启硬件加速
		if (getPhoneAndroidSDK() >= 11) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
	}

	/**
	 * 控件初始化
	 */
	private void initViews() {
		View btnPrevious = findViewById(R.id.brand_article_previous);
		View btnNext = findViewById(R.id.brand_article_next);
		textTitle = (TextView) findViewById(R.id.brand_article_text_title);
		textDate = (TextView) findViewById(R.id.brand_article_text_date);
		webView = (WebView) findViewById(R.id.brand_article_webview);
		brand_article_main_content = findViewById(R.id.brand_article_main_content);
		brand_article_fullscreen_content = (FrameLayout) findViewById(R.id.brand_article_fullscreen_content);
		btnPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At index 0 only a toast appears; otherwise a position past the end is first
				// clamped, e.g. 7 with 5 articles becomes 4, then 3 is shown.
				if (position <= 0) {
					showToastMsg(getResources().getString(R.string.first_artical));
				} else {
					if (position >= BrandsActivity.data.size()) {
						position = BrandsActivity.data.size() - 1;
					}
					showArticle(--position);
				}
			}
		});

		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Next is refused at the last index, size-1 (4 for 5 articles); a negative
				// position is raised to 0 first, so the pre-increment shows index 1.
				if (position >= BrandsActivity.data.size() - 1) {
					showToastMsg(getResources().getString(R.string.last_artical));
				} else {
					if (position < 0) {
						position = 0;
					}
					showArticle(++position);
				}
			}
		});
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(
					com.tencent.smtt.sdk.WebView view, String url) {
				// Each followed link is loaded inside this same web view.
				view.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}
		});

		webView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
			// Callback for the current full-screen view; onHideCustomView calls it to tell the
			// page the view has closed.
			private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

			@Override
			public void onShowCustomView(View view,
					IX5WebChromeClient.CustomViewCallback customViewCallback) {
				// Routes the two-argument form through the three-argument handler with orientation
				// 0, so both share one path.
				onShowCustomView(view, 0, customViewCallback);
				super.onShowCustomView(view, customViewCallback);
			}

			@Override
			public void onShowCustomView(View view, int requestedOrientation,
					IX5WebChromeClient.CustomViewCallback callback) {
				// Only one custom view is shown at a time; a second request is dismissed at once
				// through its own callback.
				if (videoView != null) {
					callback.onCustomViewHidden();
					return;
				}

				// Below API 11, or if the level can't be parsed, nothing is shown and videoView
				// stays null.
				if (getPhoneAndroidSDK() >= 11) {
					brand_article_fullscreen_content.addView(view);
					videoView = view;
					mCustomViewCallback = callback;
					// The article layout is hidden and the window goes full screen and landscape;
					// onHideCustomView undoes each of these steps.
					brand_article_main_content.setVisibility(View.INVISIBLE);
					brand_article_fullscreen_content
							.setVisibility(View.VISIBLE);
					brand_article_fullscreen_content.bringToFront();
					getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}

			@Override
			public void onHideCustomView() {
				// The article layout is made visible even when no custom view is recorded.
				brand_article_main_content.setVisibility(View.VISIBLE);
				if (videoView == null) {
					return;
				}
				videoView.setVisibility(View.GONE);
				brand_article_fullscreen_content.removeView(videoView);
				videoView = null;
				brand_article_fullscreen_content.setVisibility(View.GONE);
				// A failure in the page's callback is logged and does not stop orientation and
				// window flags being restored.
				try {
					mCustomViewCallback.onCustomViewHidden();
				} catch (Exception e) {
					e.printStackTrace();
				}
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}

		});
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		// data is created only when the list screen builds its views; without it a message is
		// shown instead of an article.
		if (BrandsActivity.data == null) {
			showToastMsgComeBack(getResources().getString(
					R.string.no_such_artical));
		} else {
			// The extra is a decimal string; a missing value defaults to "0", the first article,
			// and a non-numeric value makes parseInt throw.
			position = Integer.parseInt(getData("BrandArticle_Position", "0"));
			showArticle(position);
		}
	}

	/**
	 * 分享文章
	 */
	private void shareArticle() {
		// The share link is built from the current article's id and the logged-in user's code; its
		// title and thumbnail go to the dialog.
		BrandsActivity.BrandArticleEntity mEntity = BrandsActivity.data
				.get(position);
		String url = ShareUrlHelper.getShareBrandBlogUrl(mEntity.id,userInfosGeter.getUser_code());
		String title = getResources().getString(R.string.share_artical);
		String text = mEntity.title;
		String imageUrl = mEntity.imageUrl;
		ShareCodeDialog shareCodeDialog = new ShareCodeDialog(this);
		shareCodeDialog.share(title, text, url, imageUrl);
	}

	/**
	 * 显示详情
	 */
	private void showArticle(int position) {
		// position must be a valid index into the list, or get throws IndexOutOfBoundsException.
		setTitle(BrandsActivity.data.get(position).typeName);
		textTitle.setText(BrandsActivity.data.get(position).title);
		textDate.setText(BrandsActivity.data.get(position).date);
		// The prefixed style removes body margin and padding and fits the body to the view width.
		String content = "<style>body{margin:0px;padding:0px;width:100%}</style>"
				+ BrandsActivity.data.get(position).content;
		webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Forwards the lifecycle so the web view pauses with the screen and resumes in onResume.
		webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onDestroy() {
		// Replaces the article with an empty page before the activity is destroyed.
		webView.loadData("", "text/html; charset=UTF-8", null);
		super.onDestroy();
	}

	/**
	 * 获取当前系统sdk版本
	 * 
	 * @return 正常获取到版本时返回版本号，否则返回0
	 */
	public static int getPhoneAndroidSDK() {
		int version = 0;
		try {
			// Build.VERSION.SDK holds the API level as a string, e.g. "19" gives 19.
			version = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return version;
	}

	@Override
	public void onMenuItemClick(View v, int itemId) {
		switch (itemId) {
		// Matches the share button added in onCreate; other ids only reach the base class.
		case TITLE_BT_SHARE_TEXT:
			shareArticle();
			break;
		default:
			break;
		}
		super.onMenuItemClick(v, itemId);
	}

	/**
	 * 跳转应用市场安装 Flash 插件
	 */
	private class JSTask {
		@JavascriptInterface
		public void goMarket() {
			// JavaScript interface methods are called off the UI thread, so the market intent is
			// posted to the main-thread handler.
			handler.post(new Runnable() {

				@Override
				public void run() {
					Intent mIntent = new Intent(Intent.ACTION_VIEW);
					mIntent.setData(Uri
							.parse("market://details?id=com.adobe.flashplayer"));
					startActivity(mIntent);
				}

			});

		}

	}

}
