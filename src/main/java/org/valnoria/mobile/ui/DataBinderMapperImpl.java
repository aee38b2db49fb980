/*
 * Resolves the binding for the pref_seekbar layout. A layout id is mapped to an internal number,
 * the root view's tag is checked, and a PrefSeekbarBindingImpl is created. getLayoutId does the
 * reverse lookup from tag to layout id. Unknown layouts yield null or 0, so other mappers can
 * handle them, and collectDependencies chains the base adapters mapper.
 */
package org.valnoria.mobile.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.valnoria.mobile.ui.databinding.PrefSeekbarBindingImpl;

/**
 * Mapper for this library's data-bound layout that is built (the progress calendar is left out); the app's mapper adds it through
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_PREFSEEKBAR = 1;

    /**
     * SparseIntArray.get returns 0 for unknown ids, so internal ids start at 1 and "> 0" means
     * known.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pref_seekbar, LAYOUT_PREFSEEKBAR);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(internalId > 0) {
            // The root tag names the layout variant; a view without a tag cannot be bound.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(internalId) {
                case  LAYOUT_PREFSEEKBAR: {
                    // Only variant 0 of this layout is accepted. Any other tag for this id throws
                    // rather than returning null.
                    if ("layout/pref_seekbar_0".equals(tag)) {
                        return new PrefSeekbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pref_seekbar is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * The layout has a single root view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // A null or empty array yields no binding.
        if(views == null || views.length == 0) {
            return null;
        }
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(internalId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Unknown tags give 0, matching how getDataBinder treats unknown layout ids.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The library's layouts declare no variables, so only the "_all" id has a name.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Any other id gives null.
        return localId == BR._all ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Fully qualified because it shares this class's simple name.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerLayoutIdLookup {
        /**
         * The tag-to-layout map used by getLayoutId; its entry mirrors INTERNAL_LAYOUT_ID_LOOKUP.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/pref_seekbar_0", R.layout.pref_seekbar);
        }
    }
}
