/*
 * Shows a 360-degree product view built from image URLs passed in as JSON, caching the files in a
 * per-product folder under the app's external DCIM directory. onCreate must run parseImageData,
 * bindViews and setupControls in that order, because setupControls wires the bound views and then
 * starts checkCachedImages. The check scans the cache on a background task and drives progressBar.
 * When the bar completes, checkListener either shows the images at once or starts BatchDownloader
 * for the missing files. The downloader's callbacks feed the same bar until viewReadyListener
 * shows the images. Touch handlers step or stop the rotation, and Back during a download asks
 * before cancelling.
 */
package com.brivivio.mo2o.goods.gooddetail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import appframe.view.MyProgressbar;
import appframe.view.QuickBrowsImageView;

import com.google.gson.reflect.TypeToken;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemImgEntity;

import app.download2.BatchDownloader;
import app.fileio.FileUtil;
import app.core.page.TitleBarActivity;
import app.core.ui.common.json.JsonUtils;

import bolts.Task;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class Good360ShowActivity extends TitleBarActivity implements
        View.OnTouchListener, BatchDownloader.ProgressListener, View.OnClickListener {

    public QuickBrowsImageView imageView360;
    public View nextButton;
    public View prevButton;
    public View startButton;
    public View imageBox;
    public View progressBox;


    /**
     * BatchDownloader callback: the percent is truncated to an int, so 42.7 becomes 42. Whichever
     * MyProgressbar listener is currently set receives the resulting change and completion.
     */
    @Override
    public void onProgress(float percent) {
        progressBar.setProgress((int) percent);
    }

    @Override
    public void onFinished() {
        progressBar.completeProgress();
    }

    /**
     * Picture URLs in the order the JSON lists them; null when parsing failed.
     */
    public List<String> imageUrls;
    public BatchDownloader controller;
    /**
     * Cache folder: the DCIM external files directory, a separator, then good_sn. Null when
     * parsing failed.
     */
    public String localPath;
    /**
     * Filled by the background scan with each URL whose file is not yet cached; checkListener
     * reads it to decide whether a download is needed.
     */
    public List<String> missingUrls;


    public TextView progressText;
    public MyProgressbar progressBar;
    public TextView progressValue;
    public View good360Line;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_start:
                // Flips the button's selected state, so one button alternates between starting and
                // stopping auto-scroll.
                v.setSelected(!v.isSelected());
                if(v.isSelected()){
                    imageView360.startAutoScroll();
                }else{
                    imageView360.stopAutoScroll();
                }
                break;
            default:

                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good360);
        parseImageData();
        bindViews();
        setupControls();

    }

    public final void parseImageData() {
        try {
            String imgUrls = getExtraValue("img_urls");
            String good_sn = getExtraValue("good_sn");
            // Each product gets its own folder named by good_sn, so a later visit to the same
            // product finds the files already cached.
            localPath = getExternalFilesDir(Environment.DIRECTORY_DCIM)
                    + File.separator + good_sn;
            FileUtil.ensureDirectory(localPath);

            Type type = new TypeToken<List<ItemImgEntity>>() {
            }.getType();
            List<ItemImgEntity> list = (List<ItemImgEntity>) JsonUtils.fromJsonByType(imgUrls, type);
            imageUrls = new ArrayList<String>();
            for (ItemImgEntity entity : list) {
                imageUrls.add(entity.getArrayPic());
            }
        } catch (Exception ex) {
            // Any failure here, such as a missing extra or bad JSON, nulls both fields.
            // checkCachedImages then shows a parameter error instead of loading.
            imageUrls = null;
            localPath = null;
        }

    }

    public final void setupControls() {
        imageView360.setBtStart(startButton);
        // 360 图片控制器
        controller = new BatchDownloader(5);
        // 360 图片控制器 设置回调接口
        controller.setProgressListener(this);


        // 为左右滑动 按钮控件
        prevButton.setOnTouchListener(this);
        nextButton.setOnTouchListener(this);
        // 为显示的360视图，创建一个 touch 事件监听器
        good360Line.setOnTouchListener(imageView360.getOnTouchListener());
        // 播放控件
        startButton.setOnClickListener(this);
        // 检查图片本地是否存在
        checkCachedImages();
    }

    public final void bindViews() {
        prevButton = findViewById(R.id.bt_prev);
        nextButton = findViewById(R.id.bt_next);
        startButton = findViewById(R.id.bt_start);
        good360Line = findViewById(R.id.img_good360_line);
        progressBar = (MyProgressbar) findViewById(R.id.progressBar);
        progressBox = findViewById(R.id.progressBox);
        progressText = (TextView) findViewById(R.id.progressTxt);
        progressValue = (TextView) findViewById(R.id.progressValue);
        imageView360 = (QuickBrowsImageView) findViewById(R.id.img_360);
        imageBox = findViewById(R.id.img_360_box);
    }

    @Override
    public void onDestroy() {
        // Cancels the downloader, which exists only once setupControls has run.
        controller.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pressing next or prev starts scrolling in that direction, and release or cancel
                // stops it, so rotation lasts only while the button is held. Returning true claims
                // the gesture so the later UP arrives here; other actions return false.
                if (id == R.id.bt_next) {
                    imageView360.scrollTowards(true);
                } else if (id == R.id.bt_prev) {
                    imageView360.scrollTowards(false);
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                imageView360.stopAutoScroll();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is intercepted only while a download runs; otherwise the default key handling
            // applies.
            if (controller.isRunning()) {
                showExitDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public Dialog showExitDialog() {
        // The download is paused while the dialog is up. Dismissing the dialog cancels the
        // download and closes the screen.
        controller.pause();
        return super.createCancelableDialog(-1, "-1", getResources().getString(R.string.exit_wram), true, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                controller.cancel();
                Good360ShowActivity.this.finish();
            }
        });

    }


    public MyProgressbar.ProgressListener viewReadyListener = new MyProgressbar.ProgressListener() {

        @Override
        public void onProgressChanged(float fraction) {
            // The float is appended unformatted, so 25.0 shows as "25.0%".
            progressValue.setText(fraction + "%");
        }

        @Override
        public void onComplete() {
            // Reached once the download completes: the progress panel gives way to the image
            // panel, which loads every URL from localPath.
            imageBox.setVisibility(View.VISIBLE);
            progressBox.setVisibility(View.GONE);
            imageView360.setImages(imageUrls, localPath);
        }

    };

    public void checkCachedImages() {
        // A null or empty list or an empty path shows an error dialog, and nothing is scanned or
        // downloaded.
        if (imageUrls == null || imageUrls.isEmpty()
                || TextUtils.isEmpty(localPath)) {
            createToastDialog(getResources().getString(R.string.parameter_error));
        } else {
            progressText.setText(getResources().getString(R.string.checkout_data));
            // checkListener is set and the bar is reset before the scan starts, so the scan's
            // completeProgress reaches checkListener.onComplete.
            progressBar.setProgressListener(checkListener);
            progressBar.reset();
            progressBox.setVisibility(View.VISIBLE);
            Task.callInBackground(new Callable<Void>() {
                @Override
                public Void call() {
                    missingUrls = new ArrayList<String>();
                    int downloadedCount = 0;
                    int size = imageUrls.size();
                    String imgUrl;
                    // 获取本地图片
                    while (downloadedCount < size) {
                        imgUrl = imageUrls.get(downloadedCount);
                        // A cached file is named by the URL's last path segment, e.g.
                        // ".../img/p1.jpg" is looked up as localPath/p1.jpg.
                        String[] parts = imgUrl.split("/");
                        String filePath = localPath + File.separator
                                + parts[parts.length - 1];
                        if (!FileUtil.exists(filePath)) {
                            missingUrls.add(imgUrl);
                        }
                        try {
                            // A 30 ms pause per image, with interruption ignored, means a scan of
                            // 20 images takes at least 0.6 s.
                            Thread.sleep(30);
                        } catch (Exception e) {
                        }
                        downloadedCount++;
                        // Progress is the share of images checked so far, e.g. 3 of 12 gives
                        // (3/12)·100 = 25.
                        progressBar.setProgress((int) ((float) downloadedCount
                                / size * 100.0F));
                    }
                    progressBar.completeProgress();
                    return null;
                }
            });
        }
    }

    public MyProgressbar.ProgressListener checkListener = new MyProgressbar.ProgressListener() {
        @Override
        public void onProgressChanged(float fraction) {
            progressValue.setText(fraction + "%");
        }

        @Override
        public void onComplete() {
            // Only the missing URLs are downloaded into localPath. viewReadyListener replaces this
            // listener, so the next completion shows the images instead of re-entering this
            // branch. The isDestroyed check keeps a download from starting after the screen is
            // gone.
            if (missingUrls != null && !missingUrls.isEmpty()) {
                if (!isDestroyed()) {
                    progressText.setText(getResources().getString(R.string.data_loading));
                    progressBar.setProgressListener(viewReadyListener);
                    progressBar.reset();
                    progressBox.setVisibility(View.VISIBLE);
                    controller.start(missingUrls, localPath);
                }
            } else {
                // Every file is already cached, so the images are shown without downloading.
                progressBox.setVisibility(View.GONE);
                imageBox.setVisibility(View.VISIBLE);
                imageView360.setImages(imageUrls, localPath);
            }
        }
    };

}
