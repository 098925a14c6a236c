/*
 * An image view that plays one bundled GIF from the android-gif-drawable library. loadGif decodes
 * it once and calls playGif, which resets the drawable, sets its loop count and speed, shows it
 * and starts it. The completion listener clears the image, stops and recycles any playingDrawable,
 * and restarts gifDrawable through playGif.
 */
package com.brivivio.mo2o.dig.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ImageView;

import com.brivivio.mo2o.R;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

public class PpAnimView extends ImageView {

    public GifDrawable gifDrawable;
    public GifDrawable playingDrawable;

    public AnimationListener animationListener = new AnimationListener() {
        @Override
        public void onAnimationCompleted(int loopNumber) {
            setImageDrawable(null);
            if (playingDrawable != null) {
                playingDrawable.removeAnimationListener(this);
                playingDrawable.stop();
                playingDrawable.recycle();
                playingDrawable = null;
            }

            playGif();
        }
    };

    public PpAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public final void initView() {
    }

    public final void playGif() {
        if (gifDrawable != null) {
            try {
                // Resetting first makes each call start from the first frame.
                gifDrawable.reset();
                gifDrawable.setLoopCount(0xFFFF);
                gifDrawable.setSpeed(1.0F);
                setImageDrawable(gifDrawable);
                gifDrawable.start();
            } catch (Exception ex){}
        }
    }

    /**
     * Does nothing once a drawable exists; if decoding throws, gifDrawable stays null and a later
     * call tries again.
     */
    public void loadGif() {
        if (gifDrawable != null)
            return;
        try {
            gifDrawable = new GifDrawable(getResources(), R.drawable.gif_dig_pp);
            playGif();
        } catch ( Exception ex ) {
        }

    }
}
