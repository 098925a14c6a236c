/*
 * Full-screen consent dialog that holds two panels in one layout: the agreement panel, which is
 * shown first and animated, and a disagree panel reached through the disagree button. The back
 * button on the disagree panel returns to the agreement panel. The agree and exit buttons only
 * forward to the AgreementCallback, so closing the dialog is left to whoever owns the callback.
 * initAgreementText builds the consent paragraph with appendSpan and turns each policy title into
 * a brand-colored link that opens its page in WebActivity. The constructor wires every button, so
 * setCallback can be called at any time before a button is pressed.
 */
package app.dialog.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.othermodel.WebActivity;

import app.api.url.ArticleUrls;
import app.dialog2.AnimDialog;

/**
 * 通用服务协议
 */

public class AgreementDialog extends AnimDialog {
    /**
     * Receives agree and exit presses; while it is null those two buttons do nothing.
     */
    private AgreementCallback callback;
    /**
     * The disagree and back buttons switch these two panels between GONE and VISIBLE.
     */
    private View agreementLayout;
    private View disagreeLayout;

    public interface AgreementCallback {
        void onAgree();
        void onExit();
    }

    public AgreementDialog(Context context) {
        super(context, R.style.EmtpyAnimDialogStyle);
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // With cancel turned off for both the back key and outside touches, the user cannot skip
        // the choice this way.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_agreement);
        agreementLayout = findViewById(R.id.agreement_layout);
        disagreeLayout = findViewById(R.id.disagree_layout);
        setAnimatedView(agreementLayout);
        findViewById(R.id.tv_agree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAgree();
                }
            }
        });
        findViewById(R.id.tv_disagree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps panels in place instead of dismissing, so the user stays in the dialog
                // until they agree or exit.
                agreementLayout.setVisibility(View.GONE);
                disagreeLayout.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.tv_exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onExit();
                }
            }
        });
        findViewById(R.id.tv_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disagreeLayout.setVisibility(View.GONE);
                agreementLayout.setVisibility(View.VISIBLE);
            }
        });
        initAgreementText();
    }

    public void setCallback(AgreementCallback callback) {
        this.callback = callback;
    }

    /**
     * Appends text and spans exactly the appended range. For example, with sb at length 10,
     * appending 《用户隐私协议》 (8 chars) spans [10, 18). EXCLUSIVE_EXCLUSIVE keeps later appends, which
     * land at the end, out of the span. A null span appends plain text, and sb is returned for
     * chaining.
     */
    public final SpannableStringBuilder appendSpan(SpannableStringBuilder sb, String text, Object span) {
        int start = sb.length();
        sb.append(text);
        if (span != null) sb.setSpan(span, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public void initAgreementText() {
        // Read once here and captured by the three link spans below.
        final int brandColor = getContext().getResources().getColor(R.color.brand_color);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        appendSpan(sb, "您可使用本应用，进行商品浏览，支付购买、售后服务等功能，我们将严格遵守相关法律法规和隐私政策以保护您的个人信息，为向您提供顺畅的购物体验，请您阅读并同意", null);
        appendSpan(sb, "《用户隐私协议》", new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link look with no underline and the brand color instead of
                // the theme's link color.
                ds.setUnderlineText(false);
                ds.setColor(brandColor);
            }

            @Override
            public void onClick(View widget) {
                // Opens the page built from the privacy_policy key and passes the link text along
                // with it.
                WebActivity.start(getContext(), ArticleUrls.buildArticleKeyUrl("privacy_policy"), "《用户隐私协议》", "");
            }
        });
        appendSpan(sb, "、", null);
        appendSpan(sb, "《用户注册协议》", new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(brandColor);
            }

            @Override
            public void onClick(View widget) {
                WebActivity.start(getContext(), ArticleUrls.buildArticleKeyUrl("register_policy"), "《用户注册协议》", "");
            }
        });
        appendSpan(sb, "及", null);
        appendSpan(sb, "《Nimbus App用户章程》", new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(brandColor);
            }

            @Override
            public void onClick(View widget) {
                WebActivity.start(getContext(), ArticleUrls.buildArticleKeyUrl("app_policy"), "《Nimbus App用户章程》", "");
            }
        });
        appendSpan(sb, "。", null);
        TextView agreementDesc = (TextView) findViewById(R.id.agreement_desc);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpans,
        // and the links would not respond.
        agreementDesc.setMovementMethod(LinkMovementMethod.getInstance());
        agreementDesc.setText(sb);

        // The disagree panel's hint is plain text and contains no links.
        String hintText = "您需要同意" + "《用户隐私协议》" + "《用户注册协议》" + "才能继续使用";
        TextView disagreeHint = (TextView) findViewById(R.id.disagree_hint);
        disagreeHint.setText(hintText);
    }
}
