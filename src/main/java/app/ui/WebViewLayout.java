/*
 * Wraps a WebView that fills this FrameLayout and keeps parent containers from taking vertical
 * drags the WebView can still scroll. On each move that is more vertical than horizontal since the
 * down, it checks the step since the previous move against the top and bottom edges. While content
 * remains in that direction, it asks the parent not to intercept. Static helpers clear cookies and
 * stored WebView databases, and pause/resume forward to the WebView on newer API levels.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.anim.DisplayUtils;

import java.io.File;

public class WebViewLayout extends FrameLayout{
	public WebView webView;
	public WebViewLayout(Context context) {
		this(context, null);
	}
	public static void clearWebCache(Context context){
		// Does nothing until some instance has run initWebView, because that is what sets the
		// static cacheDir.
		if(cacheDir==null)return ;
		try{
			context.deleteDatabase("webview.db");  
			context.deleteDatabase("webviewCache.db");  
		}catch(Exception e){
			e.printStackTrace();
		}
			try{
			cacheDir=Environment.getDataDirectory().getAbsolutePath();
			new File(cacheDir).delete();
			context.deleteFile(cacheDir);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public static void clearCookies(Context context){
		        CookieSyncManager.createInstance(context);
				CookieManager.getInstance().removeAllCookie();  
				CookieSyncManager.getInstance().sync(); 
	}
	public static String cacheDir;
	public void initWebView() {
		try {
			cacheDir=Environment.getDataDirectory().getAbsolutePath();
		} catch (Exception e) {
			// Falls back to a private app directory when the data directory lookup throws.
			cacheDir=getContext().getApplicationContext().getDir("web_cache",Context.MODE_PRIVATE).getPath(); 
		}
		bottomMargin=DisplayUtils.dpToPx(getContext(), 10.0F);
		webView = new WebView(getContext());
		addView(webView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));  
		webView.setClipToPadding(false);  
		webView.setWebViewClient(new WebViewClient(){
			@Override  
			public boolean shouldOverrideUrlLoading(WebView view, String url) { 
				// Returning true stops the WebView from loading the URL itself, so links inside
				// pages are not followed.
				return true;
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
		WebSettings ws=webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(false); 
		ws.setNeedInitialFocus(false);
		ws.setLightTouchEnabled(false);
	}
	public WebViewLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public WebViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initWebView();
	}
	public float downX;
	public float downY;
	public float lastY;
	public WebView getWebView() {
		return webView;
	}
	public boolean isAtBottom() {
		// The bottom is content height times scale, minus view height, minus bottomMargin: 2000 px
		// of content at scale 1 in an 800 px view with a 30 px margin counts as bottom from scroll
		// 1170.
		return webView.getScrollY() >= (webView.getContentHeight()* webView.getScale()-webView.getMeasuredHeight()-bottomMargin);
	}

	public boolean isAtTop() {
		return webView.getScrollY() == 0;
	}
	public int bottomMargin=0;
	// WebView 仍可纵向滚动时，阻止父容器拦截触摸事件
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			lastY=downY = ev.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			float y = ev.getY();
			float absX = Math.abs(x - downX);
			float absY = Math.abs(y - downY);

			if (absX < absY) {// y轴方向滑动
				// dy is measured from the previous vertical move rather than from the down, so a
				// change of direction is seen at once.
				float dy=y-lastY;lastY=y;
				if (dy > 0// 向下滑动
						&& !isAtTop()
						) {
					getParent().requestDisallowInterceptTouchEvent(true);
					// 不要把ev拦截
				} else if (dy < 0// 向上滑动
						&& 
						!isAtBottom()
						) {
					getParent().requestDisallowInterceptTouchEvent(true);
					// 不要把ev拦截
				} 
			}

			break;

		default:

			break;
		}

		return super.dispatchTouchEvent(ev);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void pauseWebView() {
		// onPause and onResume are forwarded only above API level 11.
		if (android.os.Build.VERSION.SDK_INT > 11) {
			webView.onPause();
		}
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void resumeWebView() {
		if (android.os.Build.VERSION.SDK_INT > 11) {
			webView.onResume();
		}
	}
}
