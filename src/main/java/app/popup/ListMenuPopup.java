/*
 * A ListView menu popup with a fixed 100 dp width and content-wrapping height. The adapter and the
 * item click listener are passed straight to the list. It is touchable, focusable and uses the
 * shared popup animation style.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brivivio.mo2o.R;

import app.anim.DisplayUtils;

/**
 * ListView的弹出菜单框，使用ListView作为菜单的显示方式
 **/
public class ListMenuPopup extends PopupWindow  {

    public ListView listView;
    /**
     * Pixel width computed in initView during construction; it stays 0 only before the constructor
     * finishes.
     */
    public int width = 0;

    public ListMenuPopup(Context context){
        super(context);
        initView(context);
    }

    public final void initView(Context context){
        width = DisplayUtils.dpToPx(context, 100);
        // Inflated with a null root, so the popup size comes from the setWidth and setHeight
        // calls, not from the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_popu_menu, null);
        setContentView(view);

        listView = (ListView)view.findViewById(R.id.list);

        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.Animation_Popu);

        setTouchable(true);
        setFocusable(true);
    }

    public void setAdapter(ListAdapter adapter){
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l){
        listView.setOnItemClickListener(l);
    }

}
