/*
 * Binds the portrait slide: the root LinearLayout and the title and content TextViews at indexes 0
 * to 2, and the image at 3. Each resource-id variable owns a dirty bit, 0x1 for titleRes and 0x2
 * for contentRes, while 0x4 stands for invalidateAll. The setters raise their bit and request a
 * rebind, and executeBindings applies only the texts whose own bit or the invalidate bit is set.
 * The image is only exposed and is never bound here.
 */
package org.valnoria.medialibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.BR;
import org.valnoria.medialibrary.R;

/**
 * Portrait intro slide: the image above the title and content, whose texts are the string
 * resources titleRes and contentRes.
 */
public class AppIntroFragmentBindingImpl extends AppIntroFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.introMainImageView, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public AppIntroFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the tagged root and the two text views at 0 to 2, and the image, found by
        // id, at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppIntroFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial all-ones flags with 0x4, so the first pass applies
        // both ids as they then stand, 0 if still unset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.titleRes == variableId) {
            // The cast unboxes variable, so a null value for either id throws instead of setting
            // anything.
            setTitleRes((int) variable);
        }
        else if (BR.contentRes == variableId) {
            setContentRes((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleRes(int TitleRes) {
        this.mTitleRes = TitleRes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifying lets observers of this binding, such as a containing binding, see the new
        // value.
        notifyPropertyChanged(BR.titleRes);
        super.requestRebind();
    }
    public void setContentRes(int ContentRes) {
        this.mContentRes = ContentRes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.contentRes);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter racing this pass raises a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleRes = mTitleRes;
        int contentRes = mContentRes;

        // Mask 0x5 is titleRes or invalidate. After only setTitleRes the flags are 0x1, so the
        // title updates, while 0x1 & 0x6 is 0 and the content is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            // read titleRes as a string resource id
            this.mboundView1.setText(titleRes);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read contentRes as a string resource id
            this.mboundView2.setText(contentRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleRes
        flag 1 (0x2L): contentRes
        flag 2 (0x4L): null
    flag mapping end*/
}
