/*
 * Binds the slide type bottom sheet, where a title sits above two rows, one for media and one for
 * text, each with an icon. mapBindings fills six slots using the id table. The private constructor
 * then passes the five children to the base class in the base's own order. Since nothing is bound,
 * the dirty flag's only job is to mark the first pass pending; requestRebind schedules
 * executeBindings, which clears it.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

/**
 * Binding for the slide type sheet: a title and a row each for media and text slides.
 */
public class SlideTypeBottomSheetFragmentBindingImpl extends SlideTypeBottomSheetFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleTextView, 1);
        sViewsWithIds.put(R.id.addMedia, 2);
        sViewsWithIds.put(R.id.mediaIconView, 3);
        sViewsWithIds.put(R.id.addTextSlide, 4);
        // Slots run from 1 to 5 with the root at 0, so the count passed to mapBindings is 6.
        sViewsWithIds.put(R.id.textIconView, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public SlideTypeBottomSheetFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SlideTypeBottomSheetFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order by argument: addMedia 2, addTextSlide 4, mediaIconView 3, textIconView 5,
        // titleTextView 1. The two ImageView slots and the two ConstraintLayout slots could be
        // swapped by mistake without any cast failure, so a wrong number would show up only as the
        // wrong view responding.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag that located this view; this must happen after mboundView0 is
        // assigned, because it goes through that field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables: every id is reported as accepted.
        boolean variableSet = true;
            // Reports success for any id, including ones this layout does not declare.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
