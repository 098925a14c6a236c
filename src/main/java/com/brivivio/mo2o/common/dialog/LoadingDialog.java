/*
 * Loading indicator dialog built from the dialog_ios_loading layout with a single message. It
 * inherits delayed showing and the minimum-visible hide from DelayedHIdeDialog. The Builder holds
 * the context and text; create sizes the window to its content and sets the message text.
 */
package com.brivivio.mo2o.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivio.mo2o.common.R;

public class LoadingDialog extends DelayedHIdeDialog {

    public LoadingDialog(Context context) {
        super(context);
    }


    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Builder class for creating LoadingDialog windows.
     */
    public static class Builder {
        private Context context;
        /**
         * Stored as plain text; a message set from a resource loses any styling.
         */
        private String message;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(int message) {
            // toString drops any styling from the resource text.
            this.message = context.getText(message).toString();
            return this;
        }

        /**
         * Create the custom dialog
         */
        public LoadingDialog create() {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Built with the default-theme constructor, unlike IOSDialog's styled one.
            final LoadingDialog dialog = new LoadingDialog(context);
            // Both sides wrap their content, so the window fits the spinner and message.
            dialog.setWindowSize(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            View layout = inflater.inflate(R.layout.dialog_ios_loading, null, false);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            return dialog;
        }

    }

}
