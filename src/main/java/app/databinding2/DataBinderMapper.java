/*
 * Plugs into the data binding runtime as a mapper that binds no layouts itself and instead hands
 * back three other mappers to consult. Its own lookups go through layoutIds, which starts empty,
 * so SparseIntArray.get yields 0 for any id, the tag checks are skipped and both getDataBinder
 * overloads return null.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.databinding.AppDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapper extends androidx.databinding.DataBinderMapper {

    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        // A new list is built on each call, sized for the three mappers added below.
        List<androidx.databinding.DataBinderMapper> dataBinderMapperBases = new ArrayList<>(3);
        dataBinderMapperBases.add(new DataBinderMapperImpl());
        dataBinderMapperBases.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dataBinderMapperBases.add(new AppDataBinderMapper());
        return dataBinderMapperBases;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int resId) {
        int localId = layoutIds.get(resId);
        if (localId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int resId) {
        // A null or empty array returns null before the lookup; otherwise only the first view's
        // tag is checked.
        if (views == null || views.length == 0) {
            return null;
        }
        int localId = layoutIds.get(resId);
        if (localId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    // This module declares no binding layouts of its own
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
