/*
 * Draws one image at a time from a list of file paths and cycles through them by gesture or
 * automatically. The autoScrollRunnable changes the public position by one step every 36 ms while
 * scrolling is true and invalidates the view. dispatchDraw then wraps position, decodes that file
 * at the view's size and draws it letterboxed over whatever the ImageView draws. The touch
 * listener stops auto-play, steps one image per 50 px of horizontal drag, and restarts auto-play
 * 500 ms after the finger lifts. onMeasure forces the height to width times ratio.
 */
package appframe.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import appframe.utils.BitmapUtil;
import app.fileio.FileUtil;

import java.io.File;
import java.util.List;

// 一个，能手势滑动的，快速预览图片的View。
// 可以左右翻图片，可以自动播放
public class QuickBrowsImageView extends ImageView
{
    /**
     * A height-to-width ratio. With the default 3/4, a 400 px wide view measures 300 px tall.
     */
    private float ratio = 3 / 4f;
    public boolean forward = true;// 自动播放的方向
    public int position = 0;// 选中的图片的索引位置
    private boolean scrolling = false;
    private List<String> paths;// 文件的路径
    private String basePath;// 父路径
    private Bitmap bitmap = null;
    private Runnable autoScrollRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // The redraw is requested before the scrolling check. A single post while scrolling is
            // false therefore still redraws the step that was just made, without moving position
            // further.
            ViewCompat.postInvalidateOnAnimation(QuickBrowsImageView.this);
            if (!scrolling)
            {
                return;
            }
            if (forward)
            {
                // The index may go past either end here. dispatchDraw wraps it into range before
                // use.
                position++;
            }
            else
            {
                position--;
            }
            // Removing the callback first keeps a single chain at the 36 ms interval, even if
            // several posts overlapped.
            removeCallbacks(autoScrollRunnable);
            postDelayed(autoScrollRunnable, 36);
        }
    };
    public void scrollNext()
    {
        // The step is taken directly here. scrolling is now false, so the posted runnable only
        // redraws once and does not continue.
        stopAutoScroll();
        position++;
        forward = true;
        post(autoScrollRunnable);
    }
    public void scrollPrevious()
    {
        stopAutoScroll();
        position--;
        forward = false;
        post(autoScrollRunnable);
    }
    public void scrollTowards(boolean forward)
    {
        this.forward = forward;
        // The direction changes even while running. A new chain starts only when none is active.
        // Unlike startAutoScroll, this does not update the start button.
        if (scrolling)
        {
            return;
        }
        scrolling = true;
        post(autoScrollRunnable);
    }
    public void setImages(List<String> paths, String basePath)
    {
        this.paths = paths;
        this.basePath = basePath;
        // Auto-play starts as soon as images are set.
        startAutoScroll();
    }
    private float touchDownX = 0;
    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        if (paths != null && !paths.isEmpty())
        { // 加载图片
            // Adding the size before the modulo turns a step below 0 into the last index. Example:
            // size 5, position -1 gives 4.
            position = (position + paths.size()) % paths.size();
            // Only the last segment of each listed path, the file name, is used. It is looked up
            // under basePath.
            String[] segments = paths.get(position).split("/");// 图片路径各段
            String name = segments[segments.length - 1];
            final String path = basePath + File.separator + name;
            if (!FileUtil.exists(path))
            {
                return;
            }
            int dw = getWidth();
            int dh = getHeight();
            // Decoding happens on every draw, with the view's size passed to the decoder. A null
            // result or a missing file leaves only the ImageView's own drawing.
            Bitmap decoded = BitmapUtil.getBitmapByPath(path, dw, dh);
            if (decoded == null)
            {
                return;
            }
            // The previous bitmap is recycled only after a new one has decoded, so the field
            // always holds the bitmap being drawn.
            if (bitmap != null)
            {
                bitmap.recycle();
            }
            bitmap = decoded;
            int w = decoded.getWidth();
            int h = decoded.getHeight();
            float wr = w / (float) dw;
            float hr = h / (float) dh;
            int cw = dw;
            int ch = dh;// 图片绘制的宽（高）
            // 长图时(宽比高大的)要压缩一个比例
            if (wr > hr)
            {
                // The image is fitted inside the view, keeping its aspect ratio. Example: view
                // 400x300, image 800x400 gives wr 2 and hr 1.33, so it is drawn at 400x200 with ty
                // 50 and tx 0.
                ch = (int) (h / wr);// 图片绘制高度
            }
            else
            {
                cw = (int) (w / hr);// 图片绘制宽度
            }
            int ty = (dh - ch) / 2;
            int tx = (dw - cw) / 2; // 图片在控件上的偏移量
            Rect src = new Rect(0, 0, w, h);// 源图选取区域
            Rect dest = new Rect(tx, ty, tx + cw, ty + ch);// 绘图大小及区域
            Paint paint = new Paint();// 画笔
            canvas.drawBitmap(bitmap, src, dest, paint);
        }
    }
    public void startAutoScroll()
    {
        if (scrolling)
        {
            return;
        }
        scrolling = true;
        if (startButton != null)
        {
            startButton.setSelected(true);
        }
        post(autoScrollRunnable);
    }
    private View startButton = null;
    private OnTouchListener touchListener = new OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // A new touch cancels a pending restart from an earlier lift, so auto-play
                    // stays off while the finger is down.
                    removeCallbacks(stopScrollRunnable);
                    touchDownX = event.getX();
                    stopAutoScroll();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    stopAutoScroll();
                    // Each 50 px of travel moves one image and resets the anchor to the current x.
                    // A drag to the right calls scrollNext and a drag to the left calls
                    // scrollPrevious.
                    if ((event.getX() - 50) > touchDownX)
                    {
                        touchDownX = event.getX();
                        scrollNext();
                    }
                    else if ((event.getX() + 50) < touchDownX)
                    {
                        touchDownX = event.getX();
                        scrollPrevious();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Auto-play resumes half a second after the finger lifts, unless another touch
                    // comes first.
                    postDelayed(stopScrollRunnable, 500);
                    return true;
            }
            return false;
        }
    };
    private Runnable stopScrollRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            startAutoScroll();
        }
    };
    public OnTouchListener getOnTouchListener()
    {
        return touchListener;
    }
    public QuickBrowsImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    public QuickBrowsImageView(Context context, AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
        setOnTouchListener(touchListener);
    }
    public void stopAutoScroll()
    {
        removeCallbacks(stopScrollRunnable);
        if (startButton != null)
        {
            startButton.setSelected(false);
        }
        scrolling = false;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // A ratio of 0 or less uses normal ImageView measuring.
        if (ratio > 0)
        {
            setMeasuredDimension(
                    getDefaultSize(0, widthMeasureSpec),
                    getDefaultSize(0, heightMeasureSpec));
            int initialWidth = getMeasuredWidth();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(initialWidth,
                    MeasureSpec.EXACTLY);// 宽度不变
            if (ratio == 1)
            {
                heightMeasureSpec = widthMeasureSpec;// 高度等于宽度
            }
            else
            {
                // The height is the measured width times ratio, truncated. Both specs are EXACTLY,
                // so the parent's height constraint is ignored.
                int initialHeight = (int) (initialWidth * ratio);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(initialHeight,
                        MeasureSpec.EXACTLY);// 高度按比例
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    public void setBtStart(View btn)
    {
        startButton = btn;
    }
    public void setWHRatio(float heightWidthRatio)
    {
        this.ratio = heightWidthRatio;
    }
}
