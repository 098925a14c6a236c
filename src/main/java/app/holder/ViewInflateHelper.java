/*
 * Inflates a layout for a context that has no view holder of its own and gives lookups on the
 * result. inflate must run before findViewById or getItemView; until then itemView is null, and
 * findViewById throws a NullPointerException.
 */
package app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 *
 * 布局加载帮助类，加载布局并提供findViewById方法
 */
public class ViewInflateHelper {

    public Context context;

    public View itemView;
    /**
     * Used as the inflate root with attachToRoot false. When set, it only supplies layout params.
     * When null, the layout file's root layout params are not applied.
     */
    public ViewGroup parent = null;

    public ViewInflateHelper(Context context){
        this.context = context;
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public View getItemView(){
        return itemView;
    }

    public View inflate(int resId){
        itemView = LayoutInflater.from(context).inflate(resId, parent, false);
        return itemView;
    }

}
