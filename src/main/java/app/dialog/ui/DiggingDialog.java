/*
 * Full-screen fade-in dialog that loops a digging animation on one view and reveals several hint
 * views one after another, then closes itself after a delay. The constructor inflates the
 * data-bound layout into the window's decor view and builds both animators in applyWindowDefaults,
 * so both exist before registerSelf resets the views and starts them. Callers use showCount, which
 * sets the count text, shows the dialog and posts dismissRunnable on the root view to run 2500 ms
 * later. onDismiss removes that pending runnable and cancels both animators, so a dialog closed
 * early leaves nothing running.
 */
package app.dialog.ui;

import android.content.Context;
import com.nineoldandroids.view.ViewHelper;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.brivivio.mo2o.R;

import androidx.databinding.DataBindingUtil;

import app.anim.DisplayUtils;
import app.binding.DiggingBinding;
import app.dialog.SizedDialog;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.Keyframe;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

public class DiggingDialog extends SizedDialog {
    /**
     * Data binding for dialog_dig_digging, attached to the decor view; every animated view comes
     * from it.
     */
    public DiggingBinding binding;
    /**
     * Plays every hint animator together; the staggering comes only from each animator's own start
     * delay.
     */
    public AnimatorSet hintAnimator;
    /**
     * Repeats forever, so it keeps running until onDismiss cancels it.
     */
    public ObjectAnimator diggingAnimator;

    /**
     * Posted by scheduleDismiss; it does nothing if the dialog is no longer showing.
     */
    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
                scheduleDismiss();
            }
        }
    };

    public DiggingDialog(Context context) {
        super(context, R.style.FadeInDialogStyle);
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // attachToRoot is true, so the inflated layout becomes a child of the decor view instead
        // of being set through setContentView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_dig_digging, (ViewGroup) getWindow().getDecorView(), true);
        applyWindowDefaults();
    }

    @Override
    public void registerSelf(DialogInterface dialog) {
        super.registerSelf(dialog);
        // reset the views to their start state before the animations run
        ViewHelper.setRotation(binding.diggerView, 26);
        // Alpha 0 keeps each hint view hidden until its delayed animator fades it in.
        ViewHelper.setAlpha(binding.fadeInView, 0);
        ViewHelper.setAlpha(binding.slideUpView, 0);
        ViewHelper.setAlpha(binding.slideFromRightView, 0);
        ViewHelper.setAlpha(binding.slideFromLeftView, 0);
        ViewHelper.setAlpha(binding.flyFromLeftView, 0);
        ViewHelper.setAlpha(binding.flyFromRightView, 0);
        // The digger was reset to rotation 26, the first keyframe value, so it does not jump when
        // the loop begins.
        diggingAnimator.start();
        hintAnimator.start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        cancelDismiss();
        // diggingAnimator repeats without end, so without this cancel it would keep animating
        // after the dialog closes.
        diggingAnimator.cancel();
        hintAnimator.cancel();
        super.onDismiss(dialog);
    }

    public final void applyWindowDefaults() {
        binding.countText.setBaseString(" 挖挖挖！\n这回挖了%s次喔");

        // Scale for the vertical stroke. At 2 px per dp this is 100 px, so TranslationY runs from
        // -36 px to 24 px.
        int digDistance = DisplayUtils.dpToPx(getContext(), 50);

        // Swings between 26 and 0 degrees three times per pass: down at fractions 0.2, 0.6 and
        // 0.9, and back up at 0.4, 0.8 and 1.0.
        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofKeyframe("Rotation", Keyframe.ofFloat(0, 26),
                Keyframe.ofFloat(0.2f, 0),
                Keyframe.ofFloat(0.4f, 26),
                Keyframe.ofFloat(0.6f, 0),
                Keyframe.ofFloat(0.8f, 26),
                Keyframe.ofFloat(0.9f, 0),
                Keyframe.ofFloat(1.0f, 26));

        // The digger moves down 0.12 of digDistance per fifth of the cycle until 0.8, reaches 0.24
        // at 0.9, and then holds still until 1.0.
        PropertyValuesHolder translationHolder = PropertyValuesHolder.ofKeyframe("TranslationY", Keyframe.ofFloat(0, -0.36f * digDistance),
                Keyframe.ofFloat(0.2f, -0.24f * digDistance),
                Keyframe.ofFloat(0.4f, -0.12f * digDistance),
                Keyframe.ofFloat(0.6f, 0.f * digDistance),
                Keyframe.ofFloat(0.8f, 0.12f * digDistance),
                Keyframe.ofFloat(0.9f, 0.24f * digDistance),
                Keyframe.ofFloat(1.0f, 0.24f * digDistance));
        diggingAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.diggerView, rotationHolder, translationHolder);
        diggingAnimator.setInterpolator(new LinearInterpolator());
        diggingAnimator.setDuration(1200);
        // REVERSE with INFINITE repeats makes each 1200 ms pass retrace the one before, so the
        // digger rises back instead of snapping to the top.
        diggingAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        diggingAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // With waitTime2 at 400 ms, the reveal order is slideFromRight at 200 ms, slideFromLeft at
        // 300, slideUp at 400, flyFromLeft at 700, flyFromRight at 800 and fadeIn at 950. fadeIn
        // ends last, at 1350 ms.
        hintAnimator = new AnimatorSet();
        int duration2 = 400;
        int waitTime2 = 400;
        int translation2 = DisplayUtils.dpToPx(getContext(), 8);

        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("Alpha", 0.f, 1.f);
        // slideUp rises 8 dp into place while fading in.
        PropertyValuesHolder translationHolder2 = PropertyValuesHolder.ofFloat("TranslationY", translation2, 0);
        ObjectAnimator valueAnimator2 = ObjectAnimator.ofPropertyValuesHolder(binding.slideUpView, translationHolder2, alphaHolder);
        valueAnimator2.setInterpolator(new LinearInterpolator());
        valueAnimator2.setDuration(duration2);
        valueAnimator2.setStartDelay(waitTime2);
        // Every later animator joins this one through with(), so all of them start when the set
        // starts.
        AnimatorSet.Builder sequence2 = hintAnimator.play(valueAnimator2);

        int animatingHeight = DisplayUtils.dpToPx(getContext(), 6);
        // translationHolder3 is shared by both side views, so each one rises 6 dp while sliding 6
        // dp in from its own side.
        PropertyValuesHolder translationHolder3 = PropertyValuesHolder.ofFloat("TranslationY", animatingHeight, 0);
        PropertyValuesHolder translationHolder4 = PropertyValuesHolder.ofFloat("TranslationX", animatingHeight, 0);
        ObjectAnimator valueAnimator3 = ObjectAnimator.ofPropertyValuesHolder(binding.slideFromRightView, translationHolder3, translationHolder4, alphaHolder);
        valueAnimator2.setInterpolator(new LinearInterpolator());
        valueAnimator3.setDuration(duration2);
        valueAnimator3.setStartDelay(waitTime2 / 2);
        sequence2.with(valueAnimator3);

        PropertyValuesHolder translationHolder5 = PropertyValuesHolder.ofFloat("TranslationX", -animatingHeight, 0);
        ObjectAnimator valueAnimator4 = ObjectAnimator.ofPropertyValuesHolder(binding.slideFromLeftView, translationHolder3, translationHolder5, alphaHolder);
        valueAnimator2.setInterpolator(new LinearInterpolator());
        valueAnimator4.setDuration(duration2);
        valueAnimator4.setStartDelay(waitTime2 * 3 / 4);
        sequence2.with(valueAnimator4);

        ObjectAnimator valueAnimator5 = ObjectAnimator.ofPropertyValuesHolder(binding.fadeInView, alphaHolder);
        valueAnimator5.setDuration(duration2);
        valueAnimator5.setStartDelay(950);
        sequence2.with(valueAnimator5);

        int animatingHeight6 = DisplayUtils.dpToPx(getContext(), 60);
        int animatingHeight6x = DisplayUtils.dpToPx(getContext(), 70);
        // flyFromRight starts 60 dp below and 70 dp to the right of its place, at alpha 0.1.
        // Decelerating Y against linear X bends its path into a curve.
        ObjectAnimator translationYAnim6 = ObjectAnimator.ofFloat(binding.flyFromRightView, "TranslationY", animatingHeight6, 0);
        ObjectAnimator translationXAnim6 = ObjectAnimator.ofFloat(binding.flyFromRightView, "TranslationX", animatingHeight6x, 0);
        ObjectAnimator alphaAnim6 = ObjectAnimator.ofFloat(binding.flyFromRightView, "Alpha", 0.1f, 1f);
        translationYAnim6.setInterpolator(new DecelerateInterpolator());
        translationXAnim6.setInterpolator(new LinearInterpolator());
        alphaAnim6.setInterpolator(new LinearInterpolator());
        translationYAnim6.setDuration(duration2);
        translationYAnim6.setStartDelay(waitTime2 * 2);
        translationXAnim6.setDuration(duration2);
        translationXAnim6.setStartDelay(waitTime2 * 2);
        alphaAnim6.setDuration(duration2);
        alphaAnim6.setStartDelay(waitTime2 * 2);
        sequence2.with(alphaAnim6);
        sequence2.with(translationYAnim6);
        sequence2.with(translationXAnim6);

        int animatingHeight7 = DisplayUtils.dpToPx(getContext(), 30);
        int animatingHeight7x = DisplayUtils.dpToPx(getContext(), 70);
        // flyFromLeft mirrors this from 30 dp below and 70 dp to the left, over a shorter 300 ms.
        ObjectAnimator translationYAnim7 = ObjectAnimator.ofFloat(binding.flyFromLeftView, "TranslationY", animatingHeight7, 0);
        ObjectAnimator translationXAnim7 = ObjectAnimator.ofFloat(binding.flyFromLeftView, "TranslationX", -animatingHeight7x, 0);
        ObjectAnimator alphaAnim7 = ObjectAnimator.ofFloat(binding.flyFromLeftView, "Alpha", 0.1f, 1f);
        translationYAnim7.setInterpolator(new DecelerateInterpolator());
        translationXAnim7.setInterpolator(new LinearInterpolator());
        alphaAnim7.setInterpolator(new LinearInterpolator());
        translationYAnim7.setDuration(300);
        translationYAnim7.setStartDelay(waitTime2 * 7 / 4);
        translationXAnim7.setDuration(300);
        translationXAnim7.setStartDelay(waitTime2 * 7 / 4);
        alphaAnim7.setDuration(300);
        alphaAnim7.setStartDelay(waitTime2 * 7 / 4);
        sequence2.with(alphaAnim7);
        sequence2.with(translationYAnim7);
        sequence2.with(translationXAnim7);
    }

    public void showCount(int count) {
        // The text is set before show, so the first frame already displays the new count.
        binding.countText.setText(count + "");
        super.show();
        scheduleDismiss();
    }

    private void scheduleDismiss() {
        // Removing the runnable first means repeated showCount calls restart the 2500 ms window
        // instead of stacking several pending dismissals.
        binding.getRoot().removeCallbacks(dismissRunnable);
        binding.getRoot().postDelayed(dismissRunnable, 2500);
    }

    public final void cancelDismiss() {
        // Uses the same root view the runnable was posted on, which removeCallbacks needs in order
        // to find it.
        binding.getRoot().removeCallbacks(dismissRunnable);
    }
}
