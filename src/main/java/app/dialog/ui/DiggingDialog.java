package app.dialog.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.brivivio.mo2o.R;

import d.j.f_2;

import app.anim.DisplayUtils2;
import app.binding.DiggingBinding;
import app.dialog.SizedDialog;

import h.g.a.c_2;
import h.g.a.h_2;
import h.g.a.j_2;
import h.g.a.l_2;

public class DiggingDialog extends SizedDialog {
    public DiggingBinding binding;
    public c_2 hintAnimator;
    public j_2 diggingAnimator;

    /**
     * Dismisses, then reschedules itself; once the dialog is no longer showing it stops.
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
        setSize(-1, -1);
        // Inflates straight into the decor view, so no separate setContentView call is needed.
        binding = f_2.d(LayoutInflater.from(getContext()), R.layout.dialog_dig_digging, (ViewGroup) getWindow().getDecorView(), true);
        applyWindowDefaults();
    }

    /**
     * Views are reset to their start values here so each showing replays the animations from
     * scratch.
     */
    @Override
    public void registerSelf(DialogInterface dialog) {
        super.registerSelf(dialog);
        // reset the views to their start state before the animations run
        h.g.c.a.j(binding.diggerView, 26);
        h.g.c.a.g(binding.fadeInView, 0);
        h.g.c.a.g(binding.slideUpView, 0);
        h.g.c.a.g(binding.slideFromRightView, 0);
        h.g.c.a.g(binding.slideFromLeftView, 0);
        h.g.c.a.g(binding.flyFromLeftView, 0);
        h.g.c.a.g(binding.flyFromRightView, 0);
        diggingAnimator.g();
        hintAnimator.g();
    }

    /**
     * Pending auto-dismiss and both animators are stopped before the base dismiss handling.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        cancelDismiss();
        diggingAnimator.b();
        hintAnimator.b();
        super.onDismiss(dialog);
    }

    /**
     * Builds both animators once; registerSelf depends on them being non-null.
     */
    public final void applyWindowDefaults() {
        binding.countText.setBaseString(" 挖挖挖！\n这回挖了%s次喔");

        int digDistance = DisplayUtils2.dpToPx(getContext(), 50);

        // Keyframes at 0, 0.2, 0.4, 0.6, 0.8, 0.9 and 1.0 alternate between 26 and 0.
        l_2 rotationHolder = l_2.l("Rotation", h_2.h(0, 26),
                h_2.h(0.2f, 0),
                h_2.h(0.4f, 26),
                h_2.h(0.6f, 0),
                h_2.h(0.8f, 26),
                h_2.h(0.9f, 0),
                h_2.h(1.0f, 26));

        // With 50 dp as the unit, the offset moves from -0.36 to +0.24 of it, for example -18 dp
        // to +12 dp.
        l_2 translationHolder = l_2.l("TranslationY", h_2.h(0, -0.36f * digDistance),
                h_2.h(0.2f, -0.24f * digDistance),
                h_2.h(0.4f, -0.12f * digDistance),
                h_2.h(0.6f, 0.f * digDistance),
                h_2.h(0.8f, 0.12f * digDistance),
                h_2.h(0.9f, 0.24f * digDistance),
                h_2.h(1.0f, 0.24f * digDistance));
        diggingAnimator = j_2.W(binding.diggerView, rotationHolder, translationHolder);
        diggingAnimator.L(new LinearInterpolator());
        diggingAnimator.Y(1200);
        // repeat mode 2, repeat count -1 (endless)
        diggingAnimator.O(2);
        diggingAnimator.N(-1);

        hintAnimator = new c_2();
        int duration2 = 400;
        int waitTime2 = 400;
        int translation2 = DisplayUtils2.dpToPx(getContext(), 8);

        // This alpha holder is reused by several hint animators below.
        l_2 alphaHolder = l_2.i("Alpha", 0.f, 1.f);
        l_2 translationHolder2 = l_2.i("TranslationY", translation2, 0);
        j_2 valueAnimator2 = j_2.W(binding.slideUpView, translationHolder2, alphaHolder);
        valueAnimator2.L(new LinearInterpolator());
        valueAnimator2.Y(duration2);
        valueAnimator2.P(waitTime2);
        // Each later animator is added to this builder, so all of them start together with their
        // own delays.
        c_2.c_3 sequence2 = hintAnimator.o(valueAnimator2);

        int animatingHeight = DisplayUtils2.dpToPx(getContext(), 6);
        l_2 translationHolder3 = l_2.i("TranslationY", animatingHeight, 0);
        l_2 translationHolder4 = l_2.i("TranslationX", animatingHeight, 0);
        j_2 valueAnimator3 = j_2.W(binding.slideFromRightView, translationHolder3, translationHolder4, alphaHolder);
        valueAnimator2.L(new LinearInterpolator());
        valueAnimator3.Y(duration2);
        // Delays are staggered: 200 ms, then 300 ms, 700 ms, 800 ms and 950 ms.
        valueAnimator3.P(waitTime2 / 2);
        sequence2.b(valueAnimator3);

        l_2 translationHolder5 = l_2.i("TranslationX", -animatingHeight, 0);
        j_2 valueAnimator4 = j_2.W(binding.slideFromLeftView, translationHolder3, translationHolder5, alphaHolder);
        valueAnimator2.L(new LinearInterpolator());
        valueAnimator4.Y(duration2);
        valueAnimator4.P(waitTime2 * 3 / 4);
        sequence2.b(valueAnimator4);

        j_2 valueAnimator5 = j_2.W(binding.fadeInView, alphaHolder);
        valueAnimator5.Y(duration2);
        valueAnimator5.P(950);
        sequence2.b(valueAnimator5);

        int animatingHeight6 = DisplayUtils2.dpToPx(getContext(), 60);
        int animatingHeight6x = DisplayUtils2.dpToPx(getContext(), 70);
        j_2 translationYAnim6 = j_2.U(binding.flyFromRightView, "TranslationY", animatingHeight6, 0);
        j_2 translationXAnim6 = j_2.U(binding.flyFromRightView, "TranslationX", animatingHeight6x, 0);
        j_2 alphaAnim6 = j_2.U(binding.flyFromRightView, "Alpha", 0.1f, 1f);
        translationYAnim6.L(new DecelerateInterpolator());
        translationXAnim6.L(new LinearInterpolator());
        alphaAnim6.L(new LinearInterpolator());
        translationYAnim6.Y(duration2);
        translationYAnim6.P(waitTime2 * 2);
        translationXAnim6.Y(duration2);
        translationXAnim6.P(waitTime2 * 2);
        alphaAnim6.Y(duration2);
        alphaAnim6.P(waitTime2 * 2);
        sequence2.b(alphaAnim6);
        sequence2.b(translationYAnim6);
        sequence2.b(translationXAnim6);

        int animatingHeight7 = DisplayUtils2.dpToPx(getContext(), 30);
        int animatingHeight7x = DisplayUtils2.dpToPx(getContext(), 70);
        j_2 translationYAnim7 = j_2.U(binding.flyFromLeftView, "TranslationY", animatingHeight7, 0);
        j_2 translationXAnim7 = j_2.U(binding.flyFromLeftView, "TranslationX", -animatingHeight7x, 0);
        j_2 alphaAnim7 = j_2.U(binding.flyFromLeftView, "Alpha", 0.1f, 1f);
        translationYAnim7.L(new DecelerateInterpolator());
        translationXAnim7.L(new LinearInterpolator());
        alphaAnim7.L(new LinearInterpolator());
        translationYAnim7.Y(300);
        translationYAnim7.P(waitTime2 * 7 / 4);
        translationXAnim7.Y(300);
        translationXAnim7.P(waitTime2 * 7 / 4);
        alphaAnim7.Y(300);
        alphaAnim7.P(waitTime2 * 7 / 4);
        sequence2.b(alphaAnim7);
        sequence2.b(translationYAnim7);
        sequence2.b(translationXAnim7);
    }

    /**
     * Setting the count before show means the text is already in place when the dialog appears.
     */
    public void showCount(int count) {
        binding.countText.setText(count + "");
        super.show();
        scheduleDismiss();
    }

    /**
     * Removing the callback first ensures only one auto-dismiss is pending, 2500 ms after the
     * latest call.
     */
    private void scheduleDismiss() {
        binding.o().removeCallbacks(dismissRunnable);
        binding.o().postDelayed(dismissRunnable, 2500);
    }

    public final void cancelDismiss() {
        binding.o().removeCallbacks(dismissRunnable);
    }
}
