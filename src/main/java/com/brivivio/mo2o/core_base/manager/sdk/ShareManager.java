/*
 * Drives ShareSDK's one-key share dialog. The constructor picks a storage folder for a default
 * share image, and saveTempImage() writes the launcher icon there once. showOnekeyshare() fills
 * the dialog from a ShareInfo, falling back to that icon when no image is given. The share()
 * overloads build or pass a ShareInfo and never share silently. Because this class registers
 * itself as the content callback, onShare() adjusts the parameters for each platform before
 * sending.
 */
package com.brivivio.mo2o.core_base.manager.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import appframe.utils.BitmapUtil;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_model.ShareInfo;

import java.io.File;

/**
 * 分享工具
 */
public class ShareManager implements ShareContentCustomizeCallback {

	String share_logo = "shareLogo.png";

	Context context;

	/** 分享时 用到的默认图片路径 (APP 的ICON) */
	File shareImage;

	public ShareManager(Context context) {
		this.context = context;
		ShareSDK.initSDK(context);
		try {
			// Prefers the app's external pictures folder and falls back to the external storage
			// root when that returns null.
			File IMG_Dictionary = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			if (IMG_Dictionary == null) {
				IMG_Dictionary = Environment.getExternalStorageDirectory();
			}
			if (IMG_Dictionary.exists()) {
				// A plain file at that path is deleted and replaced by a folder, so the image can
				// be written inside it.
				if (IMG_Dictionary.isFile()) {
					IMG_Dictionary.delete();
					IMG_Dictionary.mkdir();
				}
			} else {
				IMG_Dictionary.mkdir();
			}
			shareImage = new File(IMG_Dictionary, share_logo);
		} catch (Exception e) {
			// Any failure leaves shareImage null; saveTempImage then does nothing and shares go
			// out without the default image.
			shareImage = null;
		}
	}

	/** 保存默认图片路径的图片 */
	void saveTempImage() {
		// Writes the icon only when the file is missing, as a PNG at quality 100. Failures are
		// swallowed, so the path may still name no file afterwards.
		if (shareImage != null && !shareImage.exists()) {
			try {
				Bitmap bm = BitmapUtil.getBitmapByResId(MainApplicationUtil.getInstance(),
						R.drawable.ic_launcher);
				BitmapUtil.saveBitmap(bm, shareImage, 100, Bitmap.CompressFormat.PNG);
			} catch (Exception e) {

			}
		}
	}

	/** 显示分享界面 */
	public void showOnekeyshare(ShareInfo shareInfo, String platform,
			boolean silent) {
		saveTempImage();
		// 启动分享GUI
		OnekeyShare oks = new OnekeyShare();
		oks.setAddress(shareInfo.getAddress());
		oks.setTitle(shareInfo.getTitle());
		// titleUrl是标题的网络链接
		oks.setTitleUrl(shareInfo.getTitleUrl());
		// text是分享文本，所有平台都需要这个字段
		oks.setText(shareInfo.getText());
		// 没有图片地址时使用默认图片(应用的Icon)
		boolean news = !TextUtils.isEmpty(shareInfo.getImageUrl());
		// A null or empty imageUrl uses the default icon. A value starting with "http", which
		// includes https, is sent as a remote URL, and anything else as a local file path.
		if (!news) {
			if (shareImage != null) {
				oks.setImagePath(shareImage.getAbsolutePath());
			}
		} else {
			String url = shareInfo.getImageUrl();
			// 如果是网络图片
			if (url.startsWith("http")) {
				oks.setImageUrl(url);
			} else {
				// 如果不是网络地址 imagePath是图片的本地路径
				oks.setImagePath(url);
			}
		}
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(shareInfo.getUrl());
		// filePath是待分享应用程序的本地路径，仅在微信中使用
		oks.setFilePath(shareInfo.getFilePath());
		// comment是我对这条分享的评论，仅在人人网使用
		oks.setComment(shareInfo.getComment());
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(shareInfo.getSite());
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(shareInfo.getSiteUrl());
		// venueName是分享由微社区使用，如Mingle使用
		oks.setVenueName("Southeast in China");
		// venueDescription是分享由微社区使用，如Mingle使用
		oks.setVenueDescription("This is a beautiful place!");
		// 设置地理位置，由微社区使用，如Mingle使用
		oks.setLatitude(shareInfo.getLatitude());
		oks.setLongitude(shareInfo.getLongitude());
		// 是否直接分享
		oks.setSilent(silent);
		// 设置分享到，不设置显示全部平台，否则 只显示给定的平台
		if (platform != null) {
			oks.setPlatform(platform);
		}

		// 自定义不同平台的字段内容
		oks.setShareContentCustomizeCallback(this);

		// 设置为对话框模式
		oks.setDialogMode();

		// 隐藏QQ平台
		oks.addHiddenPlatform(QQ.NAME);

		// 启动分享功能
		oks.show(context);
	}

	/**
	 * 分享
	 * 
	 * @param pt
	 *            平台
	 * @param title
	 *            标题
	 * @param cev
	 *            内容
	 * @param url
	 *            连接
	 * @param bt
	 *            图片
	 */
	public void share(String pt, String title, String cev, String url,
			String bt) {
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setImageUrl(bt);
		shareInfo.setText(cev);
		shareInfo.setUrl(url);
		shareInfo.setTitle(title);
		// Fields not set here, such as titleUrl, site and location, keep whatever a new ShareInfo
		// holds; silent is false.
		showOnekeyshare(shareInfo, pt, false);
	}

	/**
	 * 分享
	 * 
	 * @param title
	 *            标题
	 * @param cev
	 *            内容
	 * @param url
	 *            连接
	 * @param bt
	 *            图片
	 */
	public void share(String title, String cev, String url, String bt) {
		share(null, title, cev, url, bt);

	}

	/**
	 * 分享
	 * 
	 * @param shareInfo
	 *            分享数据类
	 */
	public void share(String pt, ShareInfo shareInfo) {
		showOnekeyshare(shareInfo, pt, false);
	}

	/**
	 * 分享
	 * 
	 * @param shareInfo
	 *            分享数据类
	 */
	public void share(ShareInfo shareInfo) {
		share(null, shareInfo);
	}

	/**
	 * 实现分享内容的自定义回调
	 */
	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		// Names are compared, ignoring case, against the SDK's platform name constants.
		String pt = platform.getName();
		// 当分享为短信时----清空 分享内容里图片的地址
		if (pt.equalsIgnoreCase(ShortMessage.NAME)) {
			paramsToShare.setImageUrl(null);
			paramsToShare.setImageData(null);
			paramsToShare.setImagePath(null);
			paramsToShare.setImageArray(null);
			// The public field is cleared along with the setters, so no image path is left for
			// SMS.
			paramsToShare.imagePath = null;
		}
		// 当分享为短信和微博的时候：title text url 合并成text
		if (pt.equalsIgnoreCase(ShortMessage.NAME)
				|| pt.equalsIgnoreCase(SinaWeibo.NAME)) {
			// Example: title "Sale", text "Half price" and url U give "#Sale# Half price U", after
			// which title and url are cleared. A null text starts from an empty string.
			String text = paramsToShare.getText();
			if (text == null) {
				text = "";
			}
			String title = paramsToShare.getTitle();
			if (!TextUtils.isEmpty(title)) {
				text = "#" + title + "# " + text;
				paramsToShare.setTitle(null);
			}
			String url = paramsToShare.getUrl();
			if (!TextUtils.isEmpty(url)) {
				text += " " + url;
				paramsToShare.setUrl(null);
			}
			paramsToShare.setText(text);
		} else if (pt.equalsIgnoreCase(Wechat.NAME)) {
			// 当分享为微信 title/text/都没有--只剩下imageArr imagePath 分享的是单图片
			String title = paramsToShare.getTitle();
			String text = paramsToShare.getText();
			String url = paramsToShare.getUrl();
			if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)
					&& TextUtils.isEmpty(url)) {
				// With no title, text or url, WeChat is told to send a plain image share.
				paramsToShare.setShareType(Platform.SHARE_IMAGE);
			}
		}
	}

	/** 停止ShareSDk */
	public void stopSDK(Context context) {
		// Ends the SDK session; the next ShareManager constructor calls initSDK again.
		ShareSDK.stopSDK(context);
	}

}
