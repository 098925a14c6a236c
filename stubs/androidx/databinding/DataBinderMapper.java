// Stand-in for the data binding runtime's DataBinderMapper: turns a layout id (or root tag) into the binding class made for it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding for a layout with one root view, or null when this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout with several root views (a merge layout), or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id for a root tag such as "layout/name_0", or 0 when unknown here. */
    public int getLayoutId(String tag) {
        // Here this gives 0; in the library getLayoutId is abstract.
        return 0;
    }

    /** The variable name of a BR id, or null when unknown here. */
    public String convertBrIdToString(int id) {
        return null;
    }

    /** Mappers of the modules this one depends on; they are asked too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
