/*
 * Builds a wrap-content loading dialog from an inflated layout whose message text comes from the
 * Builder. setMessage must come before create, because create copies the message into the view
 * only once.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivio.mo2o.common.R;

public class LoadingDialog extends SizedDialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        public Context context;
        public String message;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The layout is inflated with a null parent, so its root takes the layout parameters
         * passed to addContentView.
         */
        public LoadingDialog create() {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LoadingDialog dialog = new LoadingDialog(context, R.style.Dialog_Sanse_Loading);
            // Overrides the capped width that the SizedDialog constructor sets, so the window
            // shrinks to fit the layout.
            dialog.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View layout = layoutInflater.inflate(R.layout.dialog_sanse_loading, null, false);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the message
            ((TextView) layout.findViewById(R.id.message)).setText(message);

            return dialog;
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

    }
}
