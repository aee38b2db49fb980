/*
 * Binds a suggestion string into a single TextView and turns a tap on that text into a search
 * request on the SearchViewModel. Each setter records its change as a bit in mDirtyFlags and
 * requests a rebind. executeBindings reads and clears that mask under a lock. It sets the text
 * when the suggestion bit or the full-rebind bit is present, and installs the click listener only
 * on a full rebind. isPhone and the view model never touch the views; they are read only when the
 * click arrives.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.generated.callback.OnClickListener;

public class SearchSuggestionBindingImpl extends SearchSuggestionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no ids registered, mapBindings fills its single slot with the root TextView.
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener mCallback30;

    public SearchSuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SearchSuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.suggestionTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone triggers both blocks of executeBindings: 0x9 & 0x8 sets the text, and
                // 0x8 installs the listener.
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false. A null value for the isPhone id throws when unboxed to
        // boolean.
        if (22 == variableId) {
            setSuggestion((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setIsPhone((boolean) variable);
        }
        else if (26 == variableId) {
            setViewModel((org.valnoria.medialibrary.ux.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSuggestion(@Nullable java.lang.String Suggestion) {
        this.mSuggestion = Suggestion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setIsPhone(boolean IsPhone) {
        this.mIsPhone = IsPhone;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x2, so a new isPhone value only affects the
            // next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.valnoria.medialibrary.ux.search.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 likewise changes no view, because the view model is read at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock keeps bits set by a concurrent setter for the following
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String suggestion = mSuggestion;
        boolean isPhone = mIsPhone;
        org.valnoria.medialibrary.ux.search.SearchViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x9L) != 0) {

                // Runs for the suggestion bit or the full-rebind bit. A null suggestion is passed
                // to TextViewBindingAdapter.setText as is.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.suggestionTextView, suggestion);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                this.suggestionTextView.setOnClickListener(mCallback30);
        }
    }
    /**
     * Copies all three fields into locals so the call uses one consistent set of values. Nothing
     * happens when no view model is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // suggestion
        java.lang.String suggestion = mSuggestion;
        // isPhone
        boolean isPhone = mIsPhone;
        // viewModel
        org.valnoria.medialibrary.ux.search.SearchViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Searches for the bound suggestion text, with isPhone passed through and the
            // remaining arguments fixed as null, false, true and false.
            viewModel.search(suggestion, null, isPhone, false, true, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): suggestion
        flag 1 (0x2L): isPhone
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
