/*
 * Keeps a language row in step with its bound values using a dirty bit mask. Setters store a
 * value, set its bit and request a rebind, and executeBindings copies only the changed values into
 * the label and radio button. A single click listener on the row's container calls back into
 * _internalCallbackOnClick, which hands the current language to the view model.
 */
package org.valnoria.medialibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.valnoria.medialibrary.generated.callback.OnClickListener;

public class ItemLanguagePrefBindingImpl extends ItemLanguagePrefBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all three slots the private constructor reads are filled by mapBindings
        // from the root.
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ItemLanguagePrefBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemLanguagePrefBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container, slot 1 the radio button and slot 2 the name label. This order
        // differs from the superclass parameter order, so each cast picks its slot explicitly.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            );
        this.languageConstraintLayout.setTag(null);
        this.languageName.setTag(null);
        this.languageRadioButton.setTag(null);
        setRootTag(root);
        mCallback7 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The ids match those each setter sends to notifyPropertyChanged. A null for id 19 throws
        // NullPointerException on unboxing, and unknown ids return false with nothing changed.
        if (13 == variableId) {
            setLanguage((org.valnoria.medialibrary.model.db.main.language.Language) variable);
        }
        else if (26 == variableId) {
            setViewModel((org.valnoria.medialibrary.ux.language.LanguageViewModel) variable);
        }
        else if (19 == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLanguage(@Nullable org.valnoria.medialibrary.model.db.main.language.Language Language) {
        this.mLanguage = Language;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setViewModel(@Nullable org.valnoria.medialibrary.ux.language.LanguageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the mask under the lock makes changes that arrive during this
            // pass trigger a new one rather than be lost.
            mDirtyFlags = 0;
        }
        java.lang.String languageNameName = null;
        org.valnoria.medialibrary.model.db.main.language.Language language = mLanguage;
        org.valnoria.medialibrary.ux.language.LanguageViewModel ViewModel = mViewModel;
        boolean selected = mSelected;

        // 0x9 means the language changed or a full refresh is due. A null language leaves the name
        // null, and setText receives it as is.
        if ((dirtyFlags & 0x9L) != 0) {

                if (language != null) {
                    languageNameName = language.getName();
                }
        }


        if ((dirtyFlags & 0x8L) != 0) {
            this.languageConstraintLayout.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.languageName, languageNameName);
        }
        // 0xc means selected or the full-refresh bit. Example: setSelected(true) after the first
        // pass leaves the mask at 0x4, so only the radio button is updated and the label is left
        // alone.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.languageRadioButton, selected);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        org.valnoria.medialibrary.model.db.main.language.Language language = mLanguage;
        boolean viewModelJavaLangObjectNull = false;
        org.valnoria.medialibrary.ux.language.LanguageViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The language is read at click time and forwarded even if it is null. Without a view
        // model the click does nothing, whatever the source id.
        if (viewModelJavaLangObjectNull) {


            viewModel.onLanguageClick(language);
        }
    }
    /**
     * Overwritten with 0x8 by invalidateAll in the constructor, so the first pass runs every
     * branch.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): language
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): selected
        flag 3 (0x8L): null
    flag mapping end*/
}
