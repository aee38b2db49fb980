/*
 * Binds the presentation detail screen layout. The constructor collects thirteen views by id, plus
 * the root ConstraintLayout, into a fourteen-slot array and hands them to the superclass fields.
 * The layout has no bound variables, so the dirty-flag cycle has a single invalidateAll bit. The
 * constructor sets that bit and requests a rebind. executeBindings only clears it, after which
 * hasPendingBindings reports false.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.valnoria.medialibrary.R;

public class PresentationDetailFragmentBindingImpl extends PresentationDetailFragmentBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here and works only from view
     * tags and the id map below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
        // is why the slots start at 1 and the array given to mapBindings has 14 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.presentationTitleLayout, 1);
        sViewsWithIds.put(R.id.presentationToolbar, 2);
        sViewsWithIds.put(R.id.presentationPlayButton, 3);
        sViewsWithIds.put(R.id.presentationTitleFrame, 4);
        sViewsWithIds.put(R.id.presentationTitle, 5);
        sViewsWithIds.put(R.id.presentationTitleEditLayout, 6);
        sViewsWithIds.put(R.id.presentationTitleEdit, 7);
        sViewsWithIds.put(R.id.presentationSubtitle, 8);
        sViewsWithIds.put(R.id.presentationSwipeRefreshLayout, 9);
        sViewsWithIds.put(R.id.presentationRecyclerView, 10);
        sViewsWithIds.put(R.id.presentationEmptyStateIndicator, 11);
        sViewsWithIds.put(R.id.guidelineStart, 12);
        sViewsWithIds.put(R.id.guidelineEnd, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PresentationDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PresentationDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing here is observed. Each cast must match the view
        // type at the slot assigned to that id above, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (org.valnoria.mobile.ui.widget.EmptyStateIndicator) bindings[11]
            , (org.valnoria.mobile.uikit.widget.media.MediaPlayButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's binding tag once the view is captured. setRootTag then records this
        // binding on the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, because invalidateAll is the only
                // flag this binding has.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no values to push to views, so clearing the flag is all a rebind does, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
