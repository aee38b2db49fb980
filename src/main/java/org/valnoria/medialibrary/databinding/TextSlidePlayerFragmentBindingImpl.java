/*
 * Maps the text slide player layout into the typed fields of its parent class and otherwise does
 * no binding work. A static table gives six view ids their own binding slots, with slot 0 holding
 * the root, and the constructor casts each slot into its field. The layout has no variables or
 * observed fields, so the dirty flag only records whether a pass is pending, and executeBindings
 * just clears it.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextSlidePlayerFragmentBindingImpl extends TextSlidePlayerFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 go to the listed ids, and together with root slot 0 this matches the 7
        // slots requested in mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.guidelineStart, 1);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.guidelineEnd, 2);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.nestedScrollViewContainer, 3);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.documentViewer, 4);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.filledView, 5);
        sViewsWithIds.put(org.valnoria.medialibrary.R.id.textSlidePlayerToolbar, 6);
    }

    public TextSlidePlayerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TextSlidePlayerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed. Each argument is cast from its slot, for example
        // documentViewer from slot 4 and guidelineStart from slot 1.
        super(bindingComponent, root, 0
            , (org.valnoria.documentedit.widget.DocumentViewer) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // The root's tag was only needed to find it during mapping, so it is cleared.
        this.textSlidePlayerConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists; setting it queues a pass that has nothing to update.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared; every id is reported as set and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view property depends on any input.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
