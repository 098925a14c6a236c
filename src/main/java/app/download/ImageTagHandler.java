/*
 * Turns tags of the form [/code] in text into inline images for a DelegatingRule. The pattern
 * finds each tag, and createSpan loads the matching asset, scales it to a square of size pixels
 * and wraps it in an ImageSpan placed over the tag's range.
 */
package app.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.style.ImageSpan;

import appframe.utils.BitmapUtil;
import app.util3.AssetLoader;
import app.anim.DisplayUtils;
import app.anim.ImportFlag;

import app.span.SpanInfo;
import app.linkify.rule.DelegatingRule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 转表情
 */
public class ImageTagHandler implements DelegatingRule.Delegate {

    public Context context;
    /**
     * Group 1 captures the code between "[/" and "]", made of word characters and @, with case
     * ignored; e.g. "[/smile_2]" gives "smile_2".
     */
    public Pattern pattern = Pattern.compile("\\[/([\\d_@_\\w]+)\\]", Pattern.CASE_INSENSITIVE);
    public int size = 0;
    /**
     * Keeps the application context because the handler stores it in a field; size is worked out
     * once from the passed context's density as 40 dp in pixels.
     */
    public ImageTagHandler(Context ctx) {
        context = ctx.getApplicationContext();
        size = DisplayUtils.dpToPx(ctx, 40);
    }

    @Override
    public Pattern getPattern() {
        return pattern;
    }

    /**
     * Returns null when the asset cannot be decoded. Width and height are scaled independently to
     * size, so the aspect ratio is not kept: a 60x30 bitmap with size 120 uses factors 2.0 and
     * 4.0.
     */
    @Override
    public SpanInfo createSpan(Matcher matcher) {
        String tag = matcher.group();
        int start = matcher.start();
        int end = matcher.end();
        String code = matcher.group(1);
        String imgPath = ImportFlag.BASE_DIR + "/" + code + ImportFlag.FILE_EXT;
        Bitmap bitmap = BitmapUtil.getBitmapByStream(AssetLoader.getInstance(context).open(imgPath));
        if (bitmap != null) {
            // 缩放
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int dstSize = size;
            Matrix matrix = new Matrix();
            matrix.postScale((float)dstSize / (float)w, (float)dstSize / (float)h);
            Bitmap dstBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            // The decoded bitmap is recycled only when createBitmap returned a separate copy in dstBitmap.
            if (dstBitmap != bitmap) {
                bitmap.recycle();
            }
            ImageSpan imgSpan = new ImageSpan(context, dstBitmap);
            return new SpanInfo(imgSpan, tag, start, end);
        }
        return null;
    }
}
