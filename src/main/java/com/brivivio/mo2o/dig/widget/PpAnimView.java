package com.brivivio.mo2o.dig.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.brivivio.mo2o.R;

import d.b.e.o;

import k.a.a.a;
import k.a.a.b_2;

public class PpAnimView extends o {

    public b_2 gifDrawable;
    public b_2 playingDrawable;

    /**
     * At each loop end it clears the image, releases playingDrawable if set, and restarts
     * gifDrawable.
     */
    public a animationListener = new a() {
        @Override
        public void a(int loopNumber) {
            setImageDrawable(null);
            if (playingDrawable != null) {
                playingDrawable.h(this);
                playingDrawable.stop();
                playingDrawable.g();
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

    /**
     * Failures are swallowed, so the view keeps its previous image.
     */
    public final void playGif() {
        if (gifDrawable != null) {
            try {
                gifDrawable.i();
                gifDrawable.k(0xFFFF);
                gifDrawable.l(1.0F);
                setImageDrawable(gifDrawable);
                gifDrawable.start();
            } catch (Exception ex){}
        }
    }

    /**
     * Loads once. If loading fails, gifDrawable stays null and a later call retries.
     */
    public void loadGif() {
        if (gifDrawable != null)
            return;
        try {
            gifDrawable = new b_2(getResources(), R.drawable.gif_dig_pp);
            playGif();
        } catch ( Exception ex ) {
        }

    }
}
