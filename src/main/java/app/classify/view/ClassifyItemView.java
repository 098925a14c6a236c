/*
 * Shows one label as two stacked text views carrying the same text, and cross-fades between the
 * normal and the selected look with a single fraction passed to updateAlpha.
 */
package app.classify.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import appframe.view.BaseStrTextView;

import com.brivivio.mo2o.R;

import com.nineoldandroids.view.ViewHelper;

public class ClassifyItemView extends FrameLayout {


    public ClassifyItemView(Context context) {
        super(context);
        initViews();
    }

    public BaseStrTextView selectedText, normalText;

    public final void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_classify, this, true);
        selectedText = (BaseStrTextView) findViewById(R.id.tv_s);
        normalText = (BaseStrTextView) findViewById(R.id.tv_n);
        selectedText.setAutoFit(true, 14f);
        normalText.setAutoFit(true, 14f);
        // Starts fully in the normal look.
        updateAlpha(0f);
    }

    /**
     * The two alphas always sum to one: 0 shows only the normal text, 1 only the selected text,
     * and 0.25 gives 0.25 selected and 0.75 normal.
     */
    public void updateAlpha(float alpha){
        ViewHelper.setAlpha(selectedText, alpha);
        ViewHelper.setAlpha(normalText, 1 - alpha);
    }

    public void setData(String text){
        selectedText.setText(text);
        normalText.setText(text);
    }

}
