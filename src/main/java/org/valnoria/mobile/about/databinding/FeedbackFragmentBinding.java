/*
 * Binds the feedback_fragment layout: a ScrollView root containing a FlexboxLayout, a
 * TextInputLayout with an AutoCompleteTextView, and three more TextInputLayout and
 * TextInputEditText pairs. inflate loads the layout and hands the root to bind, which finds nine
 * children by id in a fixed order. An instance exists only when all nine are found, so callers can
 * use every field without null checks.
 */
package org.valnoria.mobile.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.valnoria.mobile.about.R;

public final class FeedbackFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FlexboxLayout attachmentsFlexboxLayout;

  /**
   * Bound separately from feedbackCategoryDropdownTextView. Each is found by its own id search
   * from the root, not through the other, and the same holds for every layout and edit-text pair
   * below.
   */
  @NonNull
  public final TextInputLayout feedbackCategoryDropdown;

  @NonNull
  public final AutoCompleteTextView feedbackCategoryDropdownTextView;

  @NonNull
  public final TextInputEditText feedbackDescriptionEditText;

  @NonNull
  public final TextInputLayout feedbackDescriptionTextInputLayout;

  @NonNull
  public final TextInputEditText feedbackEmailTextInputEditText;

  @NonNull
  public final TextInputLayout feedbackEmailTextInputLayout;

  @NonNull
  public final TextInputEditText feedbackNameTextInputEditText;

  @NonNull
  public final TextInputLayout feedbackNameTextInputLayout;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FeedbackFragmentBinding(@NonNull ScrollView rootView,
      @NonNull FlexboxLayout attachmentsFlexboxLayout,
      @NonNull TextInputLayout feedbackCategoryDropdown,
      @NonNull AutoCompleteTextView feedbackCategoryDropdownTextView,
      @NonNull TextInputEditText feedbackDescriptionEditText,
      @NonNull TextInputLayout feedbackDescriptionTextInputLayout,
      @NonNull TextInputEditText feedbackEmailTextInputEditText,
      @NonNull TextInputLayout feedbackEmailTextInputLayout,
      @NonNull TextInputEditText feedbackNameTextInputEditText,
      @NonNull TextInputLayout feedbackNameTextInputLayout) {
    this.rootView = rootView;
    this.attachmentsFlexboxLayout = attachmentsFlexboxLayout;
    this.feedbackCategoryDropdown = feedbackCategoryDropdown;
    this.feedbackCategoryDropdownTextView = feedbackCategoryDropdownTextView;
    this.feedbackDescriptionEditText = feedbackDescriptionEditText;
    this.feedbackDescriptionTextInputLayout = feedbackDescriptionTextInputLayout;
    this.feedbackEmailTextInputEditText = feedbackEmailTextInputEditText;
    this.feedbackEmailTextInputLayout = feedbackEmailTextInputLayout;
    this.feedbackNameTextInputEditText = feedbackNameTextInputEditText;
    this.feedbackNameTextInputLayout = feedbackNameTextInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters, and the root is attached later by
    // addView. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.feedback_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackFragmentBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup returns null and the block breaks, id
    // names that view and all later lookups are skipped.
    int id;
    missingId: {
      // Lookups run in this order, so only the first missing view is reported. With both the email
      // and name inputs absent, the message names feedbackEmailTextInputEditText.
      id = R.id.attachmentsFlexboxLayout;
      FlexboxLayout attachmentsFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsFlexboxLayout == null) {
        break missingId;
      }

      id = R.id.feedbackCategoryDropdown;
      TextInputLayout feedbackCategoryDropdown = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCategoryDropdown == null) {
        break missingId;
      }

      id = R.id.feedbackCategoryDropdownTextView;
      AutoCompleteTextView feedbackCategoryDropdownTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCategoryDropdownTextView == null) {
        break missingId;
      }

      id = R.id.feedbackDescriptionEditText;
      TextInputEditText feedbackDescriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDescriptionEditText == null) {
        break missingId;
      }

      id = R.id.feedbackDescriptionTextInputLayout;
      TextInputLayout feedbackDescriptionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDescriptionTextInputLayout == null) {
        break missingId;
      }

      id = R.id.feedbackEmailTextInputEditText;
      TextInputEditText feedbackEmailTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmailTextInputEditText == null) {
        break missingId;
      }

      id = R.id.feedbackEmailTextInputLayout;
      TextInputLayout feedbackEmailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.feedbackNameTextInputEditText;
      TextInputEditText feedbackNameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.feedbackNameTextInputLayout;
      TextInputLayout feedbackNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackNameTextInputLayout == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the root is another view type.
      return new FeedbackFragmentBinding((ScrollView) rootView, attachmentsFlexboxLayout,
          feedbackCategoryDropdown, feedbackCategoryDropdownTextView, feedbackDescriptionEditText,
          feedbackDescriptionTextInputLayout, feedbackEmailTextInputEditText,
          feedbackEmailTextInputLayout, feedbackNameTextInputEditText, feedbackNameTextInputLayout);
    }
    // getResourceName gives the full resource name, in the form package:type/entry, and concat
    // places it after the fixed prefix of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
