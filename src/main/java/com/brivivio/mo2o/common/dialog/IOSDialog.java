/*
 * Builds a dialog from the dialog_ios layout with a title, a message or custom content, and up to
 * three buttons. The Builder setters chain; message, content view and content layout id exclude
 * each other, so the last one set wins. create inflates the layout and fills in the text. The
 * neutral button appears only when all three button texts are set. A button with no listener just
 * dismisses the dialog; a button with a listener calls it and leaves dismissing to it.
 */
package com.brivivio.mo2o.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.TextView;

import com.brivivio.mo2o.common.R;

public class IOSDialog extends EasyDialog {

    public IOSDialog(Context context) {
        super(context);
    }


    public IOSDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds a view set only through setCev; create does not fill it.
     */
    View cev;

    public View getView() {
        return cev;
    }

    public void setCev(View cev) {
        this.cev = cev;
    }

    /**
     * Builder class for creating IOSDialog windows.
     */
    public static class Builder {
        private Context context;
        private String title;
        private CharSequence message;
        private String neutral_btnText;
        private DialogInterface.OnClickListener neutral_btnClickListener;
        private String confirm_btnText;
        private DialogInterface.OnClickListener confirm_btnClickListener;
        private String cancel_btnText;
        private DialogInterface.OnClickListener cancel_btnClickListener;
        private int contentResId = 0;
        private View contentView;
        /**
         * -1 means not set. The window is resized only if either width or height is 0 or more, and
         * an unset side is then passed as -1.
         */
        private int width = -1;
        private int height = -1;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from CharSequence
         *
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            // Clears the other two content sources so the message is what create shows.
            this.contentResId = 0;//removeContentId
            this.contentView = null;//removeContentId
            return this;
        }

        public Builder setMessage(int message) {
            // The resource text may carry styling, so it is kept as a CharSequence.
            this.message = context.getText(message);
            this.contentResId = 0;//removeContentId
            this.contentView = null;//removeContentId
            return this;
        }


        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The view replaces any message or layout id; create detaches it from a current parent
         * before adding it.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            this.contentResId = 0;//removeContentId
            this.message = null;//removeContentId
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * A layout id that create inflates into the content box; 0 is the same as unset.
         */
        public Builder setContentId(int contentId) {
            contentResId = contentId;
            contentView = null;
            message = null;
            return this;
        }

        /**
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        public Builder setPositiveButton(int confirmText, OnClickListener listener) {
            this.confirm_btnText = (String) context.getText(confirmText);
            this.confirm_btnClickListener = listener;
            return this;
        }

        /**
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        public Builder setPositiveButton(String confirmText, OnClickListener listener) {
            this.confirm_btnText = confirmText;
            this.confirm_btnClickListener = listener;
            return this;
        }

        /**
         * Uses the default confirm text from resources with the given listener.
         */
        public Builder setPositiveButton(OnClickListener listener) {
            this.confirm_btnText = context.getString(R.string.confirm);
            this.confirm_btnClickListener = listener;
            return this;
        }

        /**
         * Sets only the text, so the button dismisses the dialog unless a listener was set
         * earlier.
         */
        public Builder setPositiveButton() {
            this.confirm_btnText = context.getString(R.string.confirm);
            return this;
        }

        /**
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        public Builder setNegativeButton(int cancelText, OnClickListener listener) {
            this.cancel_btnText = (String) context.getText(cancelText);
            this.cancel_btnClickListener = listener;
            return this;
        }

        /**
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        public Builder setNegativeButton(String cancelText, OnClickListener listener) {
            this.cancel_btnText = cancelText;
            this.cancel_btnClickListener = listener;
            return this;
        }

        /**
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        public Builder setNegativeButton(OnClickListener listener) {
            this.cancel_btnText = context.getString(R.string.cancel);
            this.cancel_btnClickListener = listener;
            return this;
        }

        public Builder setNegativeButton() {
            // Goes through setNegativeButton(String), which keeps any listener set earlier.
            return setNegativeButton(context.getString(R.string.cancel));
        }

        /**
         * Changes only the text and leaves the cancel listener as it was.
         */
        public Builder setNegativeButton(String cancel) {
            this.cancel_btnText = cancel;
            return this;
        }

        public Builder setNeutralButton(int neutralText, OnClickListener listener) {
            this.neutral_btnText = (String) context.getText(neutralText);
            this.neutral_btnClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(String neutralText, OnClickListener listener) {
            this.neutral_btnText = neutralText;
            this.neutral_btnClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(OnClickListener listener) {
            // The neutral button's default text comes from R.string.dismiss.
            this.neutral_btnText = context.getString(R.string.dismiss);
            this.neutral_btnClickListener = listener;
            return this;
        }

        public Builder setNeutralButton() {
            this.neutral_btnText = context.getString(R.string.dismiss);
            return this;
        }

        /**
         * Create the custom dialog
         */
        public IOSDialog create() {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Uses the Dialog_IOS style.
            final IOSDialog dialog = new IOSDialog(context, R.style.Dialog_IOS);
            View layout = inflater.inflate(R.layout.dialog_ios, null, false);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ((TextView)layout.findViewById(R.id.title)).setText(this.title);
            ((TextView)layout.findViewById(R.id.title)).getPaint().setFakeBoldText(true);
            // With a null or blank title, the message text is centered.
            if (title == null||title.trim().length()==0){
                ((TextView)layout.findViewById(R.id.message)).setGravity(Gravity.CENTER);
            }

            // The neutral button and its divider appear only when confirm, cancel and neutral
            // texts are all set.
            if (this.neutral_btnText != null&&this.confirm_btnText != null&&this.cancel_btnText != null) {
                ((Button)layout.findViewById(R.id.confirm_btn)).setText(confirm_btnText);
                ((Button)layout.findViewById(R.id.neutral_btn)).setText(neutral_btnText);
                ((Button)layout.findViewById(R.id.cancel_btn)).setText(cancel_btnText);
                // The listener receives the dialog and BUTTON_NEUTRAL; the dialog stays open
                // unless the listener dismisses it.
                if (neutral_btnClickListener != null) {
                    layout.findViewById(R.id.neutral_btn).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    neutral_btnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEUTRAL); /* Button3 -> BUTTON_NEUTRAL */
                                }
                            });
                } else {
                    layout.findViewById(R.id.neutral_btn).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                }
            }else {
                // unless all three buttons are set, hide the neutral button
                layout.findViewById(R.id.neutral_btn).setVisibility(View.GONE);
                // Hides the divider that belongs to the neutral button.
                layout.findViewById(R.id.single_line).setVisibility(View.GONE);
            }

            // A confirm button with no listener simply dismisses the dialog.
            if (this.confirm_btnText != null) {
                ((Button)layout.findViewById(R.id.confirm_btn)).setText(confirm_btnText);
                if (confirm_btnClickListener != null) {
                    layout.findViewById(R.id.confirm_btn).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirm_btnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE); /* Button1 -> BUTTON_POSITIVE */
                                }
                            });
                } else {
                    layout.findViewById(R.id.confirm_btn).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                }
            }else {

                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.confirm_btn).setVisibility(View.GONE);
                // Hides the divider between the confirm and cancel buttons.
                layout.findViewById(R.id.second_line).setVisibility(View.GONE);
                layout.findViewById(R.id.confirm_btn).setBackgroundResource(R.drawable.ios_dialog_single_bt);
            }

            if (this.cancel_btnText != null) {
                ((Button)layout.findViewById(R.id.cancel_btn)).setText(cancel_btnText);
                // A cancel button with no listener simply dismisses the dialog.
                if (cancel_btnClickListener != null) {
                    ((Button)layout.findViewById(R.id.cancel_btn)).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancel_btnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE); /* Button2 -> BUTTON_NEGATIVE */
                                }
                            });
                } else {
                    ((Button)layout.findViewById(R.id.cancel_btn)).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                }
            }else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
                layout.findViewById(R.id.second_line).setVisibility(View.GONE);
                // With cancel hidden, confirm is the only button and takes the single-button
                // background.
                layout.findViewById(R.id.confirm_btn).setBackgroundResource(R.drawable.ios_dialog_single_bt);
            }

            // Precedence is content view, then layout id, then message, although the setters
            // already clear the other two.
            if (contentView != null) {
                ((ViewGroup)layout.findViewById(R.id.cev_box)).removeAllViews();
                // An Android view can have only one parent, so it is detached first; addView would
                // otherwise throw.
                ViewParent VP = contentView.getParent();
                if(VP!=null && VP instanceof ViewGroup){
                    ((ViewGroup)VP).removeView(contentView);
                }
                ((ViewGroup)layout.findViewById(R.id.cev_box)).addView(contentView);
            } else
            if (contentResId != 0) {
                ((ViewGroup)layout.findViewById(R.id.cev_box)).removeAllViews();
                // attachToRoot is true, so the inflated layout goes straight into the content box.
                LayoutInflater.from(context).inflate(contentResId, (ViewGroup)layout.findViewById(R.id.cev_box), true);
            } else if(message != null){
                ((TextView)layout.findViewById(R.id.message)).setText(message);
            }

            // Example: setWidth(600) with no height gives setWindowSize(600, -1).
            if(height>=0 || width >=0) {
                dialog.setWindowSize(width, height);
            }

            dialog.setContentView(layout);
            return dialog;
        }

    }

}
