/*
 * A popup window showing a three-column RecyclerView grid separated by divider lines drawn from a
 * colour resource. Sizing, animation style and input handling are fixed when the popup is built.
 * The caller supplies the cells with setAdapter.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;

import app.ui.GridDividerDecoration;

public class GridMenuPopup extends PopupWindow  {

    public RecyclerView recyclerView;

    public GridMenuPopup(Context context){
        super(context);
        initView(context);
    }

    public final void initView(Context context){
        // Inflated with a null root, so the popup size comes from setWidth and setHeight below,
        // not from the layout's root params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_popu_grid_menu, null);
        setContentView(view);

        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        // Three columns; for example, seven adapter items lay out as rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        GridDividerDecoration decoration = new GridDividerDecoration(context
                , new ColorDrawable(context.getResources().getColor(R.color.simple_line_lightbg))
                , 1);
        decoration.setEdgeFlags(false, false, false, false);
        recyclerView.addItemDecoration(decoration);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.Animation_Popu);

        setTouchable(true);
        // A focusable PopupWindow takes input focus, so the back key goes to the popup and not to
        // the activity beneath it.
        setFocusable(true);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter){
        recyclerView.setAdapter(adapter);
    }
}
