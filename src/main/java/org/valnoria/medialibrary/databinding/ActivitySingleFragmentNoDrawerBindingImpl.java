/*
 * Holds three bound views: the root LinearLayout at index 0, the included app bar binding at 1 and
 * the fragment container at 2. The app bar binding is both a contained binding and observed local
 * field 0. Its changes therefore mark this binding dirty, and each pass here also runs the app
 * bar's pending bindings. Dirty bit 0x1 records an app bar change and 0x2 a full invalidation.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.valnoria.medialibrary.R;

/**
 * Binding for a single-fragment screen: the included app bar over the fragment container. It has
 * no variables of its own and forwards invalidation, lifecycle and execution to the app bar.
 */
public class ActivitySingleFragmentNoDrawerBindingImpl extends ActivitySingleFragmentNoDrawerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits under root index 0 and goes into bindings slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The include belongs to root index 0, and slot 1 with the app_bar layout id tells
        // mapBindings to bind that child as an AppBarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"app_bar"},
            new int[] {1},
            new int[] {org.valnoria.medialibrary.R.layout.app_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySingleFragmentNoDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array matching the counts above; its slot order fixes the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySingleFragmentNoDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included binding is observed as local field 0.
        super(bindingComponent, root, 1
            , (org.valnoria.medialibrary.databinding.AppBarBinding) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this the containing binding of the app bar binding, so the app bar's rebinds go
        // through this binding's pass.
        setContainedBinding(this.appBarContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        appBarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables here: the value is ignored and true is returned for every id.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBarContainer((org.valnoria.medialibrary.databinding.AppBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBarContainer(org.valnoria.medialibrary.databinding.AppBarBinding AppBarContainer, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1, and returning true asks for a rebind; other ids return
            // false and change no flags.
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
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the include's pending bindings run; this binding has no
        // expressions of its own.
        executeBindingsOn(appBarContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
