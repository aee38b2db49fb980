/*
 * Binds the text slide activity layout and keeps it in step with its included toolbar binding. The
 * root ConstraintLayout sits in binding slot 0 and the toolbar_actionbar binding in slot 1. The
 * toolbar is registered as a contained binding, so its changes mark this binding dirty.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also act on the child, and
 * executeBindings only clears the flags and runs the child's pending bindings.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextSlideActivityBindingImpl extends TextSlideActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots in total. The include on view 0 (the root) is named toolbar_actionbar, and its
        // binding is placed in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_actionbar"},
            new int[] {1},
            new int[] {org.valnoria.medialibrary.R.layout.toolbar_actionbar});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TextSlideActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextSlideActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for watching the included toolbar
        // binding.
        super(bindingComponent, root, 1
            , (org.valnoria.medialibrary.databinding.ToolbarActionbarBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the child as local field 0, so its changes arrive in onFieldChange.
        setContainedBinding(this.textSlideAppbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is a full refresh and 0x1 marks a change in the toolbar binding; the
                // child is then invalidated as well.
                mDirtyFlags = 0x2L;
        }
        textSlideAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the included toolbar still owes a pass.
        if (textSlideAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored, yet every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included toolbar, so both bindings observe with one
        // lifecycle.
        textSlideAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included toolbar; any other id reports no change.
                return onChangeTextSlideAppbar((org.valnoria.medialibrary.databinding.ToolbarActionbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextSlideAppbar(org.valnoria.medialibrary.databinding.ToolbarActionbarBinding TextSlideAppbar, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and returns true; other field ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions of its own to push, so clearing the flags is all that
            // happens here.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(textSlideAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
