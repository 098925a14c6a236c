/*
 * Static factories for title bar items and whole title bars. The item factories inflate a toolbar
 * item layout against the parent for its layout params but do not attach it, so the caller adds
 * the returned view, e.g. through TitleBar.addButton. The bar factories create a DefaultTitleBar
 * and attach it to a layout or to an activity's content.
 */
package app.core.ui.common.widget.titlebar;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.common.R;

public class TitleBarButtons {
    public static View createImageButton(int imageResId, ViewGroup parent) {
        // The cast needs the layout root to be an ImageView; the TextView casts below need the
        // same of their layouts.
        ImageView imageView = (ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toolbar_image_bt, parent, false);

        imageView.setImageResource(imageResId);
        return imageView;
    }

    /**
     * Inflates a menu item layout and fills its optional text and icon views.
     *
     * @param title_lay_id layout resource to inflate
     * @param menu_icon image resource for the view R.id.title_menu_icon, if the layout has one
     * @param menu_txt text for the view R.id.title_menu_text, if the layout has one
     */
    public static View createMenuItem(int title_lay_id, int menu_icon, String menu_txt, ViewGroup parent){
        View result = LayoutInflater.from(parent.getContext()).inflate(title_lay_id, parent, false);
        TextView tvTxt = (TextView) result.findViewById(R.id.title_menu_text);
        ImageView tvIcon = (ImageView) result.findViewById(R.id.title_menu_icon);
        // Either view is null when the inflated layout lacks that id, and is then skipped.
        if (tvTxt != null){
            tvTxt.setText(menu_txt);
        }
        if(tvIcon != null){
            tvIcon.setImageResource(menu_icon);
        }

        return result;
    }

    public static View createTextButton(String text, ViewGroup parent) {
        TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toolbar_text_bt, parent, false);

        textView.setText(text);
        return textView;
    }

    public static View createColoredTextButton(String text, ViewGroup parent, int color) {
        TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toolbar_text_bt, parent, false);

        textView.setText(text);
        // color is a colour value, not a colour resource id.
        textView.setTextColor(color);
        return textView;
    }

    public static View createTitleButton(String text, ViewGroup parent) {
        View result = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toolbar_btn_bt, parent, false);

        // Returns the whole inflated layout, not the text view inside it.
        TextView textView = (TextView) result.findViewById(R.id.cev_titlebar_bt);
        textView.setText(text);
        return result;
    }

    public static TitleBar createForLayout(FrameLayout layout) {
        TitleBar titleBar = new DefaultTitleBar(layout.getContext());
        // Replaces any title bar already attached to this layout.
        titleBar.attachToContainer(layout);
        return titleBar;
    }

    public static TitleBar createForActivity(Activity act) {
        TypedArray theme = act.getTheme().obtainStyledAttributes(R.styleable.TitleBar);
        // When the theme sets noTitleBar no bar is created and null comes back, so callers must
        // check the result.
        boolean noTitleBar = theme.getBoolean(R.styleable.TitleBar_noTitleBar, false);
        theme.recycle();
        if(noTitleBar){
            return null;
        }else{
            TitleBar titleBar = new DefaultTitleBar(act);
            titleBar.attachTo(act);

            return titleBar;
        }
    }
}
