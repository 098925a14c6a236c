/*
 * Centres the dialog window on a transparent background, with a capped width and wrap-content
 * height. Callers can later override the size and position; each setter edits the window
 * attributes and writes them back.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.anim.DisplayUtils;

/**
 * class:SizedDialog
 * description:提供直接设置窗口的宽度/高度/位置
 */
public class SizedDialog extends DelayDialog {


    public SizedDialog(Context context, int theme) {
        super(context, theme);
        applyWindowDefaults();
    }

    private void applyWindowDefaults() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        Rect rect = new Rect();
        View decorView = window.getDecorView();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        decorView.getWindowVisibleDisplayFrame(rect);
        // hostContext is already set, because the SafeDialog constructor ran first. Example: a
        // 1080 px wide screen at density 3 gives min(960, 945) = 945 px.
        int maxWidth = Math.min(DisplayUtils.dpToPx(hostContext, 320), DisplayUtils.getScreenWidth(hostContext) * 7 / 8);//320dp
        layoutParams.width = maxWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.x = 0;
        layoutParams.y = 0;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(layoutParams);
    }

    /**
     * 设置窗口尺寸
     */
    public void setSize(int width, int height) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
    }

    /**
     * 设置显示位置, 如需px需用户自行计算
     *
     * @param gravity {@link Gravity}
     */
    public void setPosition(int gravity, int x, int y) {
        // x and y are pixel offsets measured from the edge that the given gravity selects.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        lp.x = x;
        lp.y = y;
        window.setAttributes(lp);
    }

}
