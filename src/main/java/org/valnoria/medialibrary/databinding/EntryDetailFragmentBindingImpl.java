/*
 * Concrete binding for entry_detail_fragment. Its public constructor walks the inflated tree once
 * with mapBindings, using sViewsWithIds to place each view that has an id into a 15-slot array,
 * with the root in slot 0. It then hands the slots to the EntryDetailFragmentBinding constructor
 * by position. No variables or observed fields are handled, so the rebind cycle only toggles
 * mDirtyFlags: invalidateAll sets it and schedules a rebind, and executeBindings clears it without
 * touching any view.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.R;

public class EntryDetailFragmentBindingImpl extends EntryDetailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // Maps each view id to its index in the bindings array
    static {
        // There are no include layouts, so nothing is passed for included bindings.
        sIncludes = null;
        // Index 0 is absent because mapBindings stores the root there. Indices 1 to 14 each hold
        // one id, and the length 15 passed to mapBindings must exceed the highest index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playerStatusBarView, 1);
        sViewsWithIds.put(R.id.entryDetailScrollView, 2);
        sViewsWithIds.put(R.id.entryDetailContent, 3);
        sViewsWithIds.put(R.id.guidelineStart, 4);
        sViewsWithIds.put(R.id.guidelineEnd, 5);
        sViewsWithIds.put(R.id.entryMediaHero, 6);
        sViewsWithIds.put(R.id.playerContainer, 7);
        sViewsWithIds.put(R.id.playerContainerBarrier, 8);
        sViewsWithIds.put(R.id.trimTimestampBar, 9);
        sViewsWithIds.put(R.id.trimBar, 10);
        sViewsWithIds.put(R.id.entryDetailInfo, 11);
        sViewsWithIds.put(R.id.notesHeader, 12);
        sViewsWithIds.put(R.id.entryNotesEditText, 13);
        sViewsWithIds.put(R.id.fullscreenExcludesGroup, 14);
    }

    public EntryDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id R.id.trimBar lands in bindings[10], which the private
        // constructor passes as the trimBar argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EntryDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, consistent with
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (org.valnoria.mobile.uikit.widget.media.MediaDetailInfo) bindings[11]
            , (org.valnoria.medialibrary.ui.widget.LockableScrollView) bindings[2]
            , (org.valnoria.mobile.uikit.widget.media.MediaHero) bindings[6]
            , (android.widget.EditText) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (org.valnoria.mobile.uikit.widget.list.SectionHeader) bindings[12]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.view.View) bindings[1]
            , (org.valnoria.medialibrary.ui.widget.TrimBar) bindings[10]
            , (org.valnoria.medialibrary.ui.widget.TrimTimestampBar) bindings[9]
            );
        // Clears the plain tag the layout put on its root for recognition during mapping.
        // setRootTag then stores this binding on the root under the library's own key, so
        // DataBindingUtil.getBinding can find it from the view.
        this.entryDetailConstraintLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass; until it runs, hasPendingBindings reports
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones value from the field initializer, which runs before this
                // constructor body, with the single full-rebind bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending work.
            return mDirtyFlags != 0;
        }
    }
    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored for any id, and true is reported regardless of variableId.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to views, so executing bindings only marks the binding
            // clean, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
