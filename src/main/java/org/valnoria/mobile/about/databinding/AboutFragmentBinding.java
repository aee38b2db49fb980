/*
 * Holds typed references to the views of the about_fragment layout, whose root is a
 * NestedScrollView. Callers either inflate the layout through inflate, which hands the root to
 * bind, or pass a root they already inflated straight to bind. bind looks up four child views by
 * id and builds the instance only when all four are present, so every public field is non-null
 * once an instance exists.
 */
package org.valnoria.mobile.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.valnoria.mobile.about.R;

public final class AboutFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView aboutCopyright;

  @NonNull
  public final ImageView aboutLogo;

  @NonNull
  public final RecyclerView aboutRecyclerView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  private AboutFragmentBinding(@NonNull NestedScrollView rootView, @NonNull TextView aboutCopyright,
      @NonNull ImageView aboutLogo, @NonNull RecyclerView aboutRecyclerView,
      @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.aboutCopyright = aboutCopyright;
    this.aboutLogo = aboutLogo;
    this.aboutRecyclerView = aboutRecyclerView;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout parameters from it, and
   * attaching happens afterwards through addView. When attachToParent is true, the parent must
   * therefore be non-null.
   */
  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.about_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first missing view. For example,
    // if aboutLogo is absent, the message reports the resource name of R.id.aboutLogo, and the
    // last two lookups never run.
    int id;
    missingId: {
      id = R.id.aboutCopyright;
      TextView aboutCopyright = ViewBindings.findChildViewById(rootView, id);
      if (aboutCopyright == null) {
        break missingId;
      }

      id = R.id.aboutLogo;
      ImageView aboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutLogo == null) {
        break missingId;
      }

      id = R.id.aboutRecyclerView;
      RecyclerView aboutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aboutRecyclerView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView.
      return new AboutFragmentBinding((NestedScrollView) rootView, aboutCopyright, aboutLogo,
          aboutRecyclerView, constraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
