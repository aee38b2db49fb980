/*
 * Binds the sign-in layout to typed fields: a toolbar, username and password inputs with their
 * TextInputLayout wrappers, message and legal-dates text, two Buttons, and a FrameLayout stored as
 * the sign-in button. The inflate overloads read the layout and pass its root to bind. bind looks
 * up all ten children in a fixed order and throws on the first absent one. Only then is the object
 * built, so every public field is non-null.
 */
package org.valnoria.ldsaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.valnoria.ldsaccount.R;

public final class LdsaccountSignInBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a layout with another root
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ldsAccountLoginCreateAccountButton;

  @NonNull
  public final Button ldsAccountLoginForgotCredentialsButton;

  /**
   * Held as a FrameLayout, not a Button. The lookup in bind assigns to FrameLayout, so the view
   * under this id must be one, and Button methods are not available on it.
   */
  @NonNull
  public final FrameLayout ldsAccountSignInButton;

  /**
   * This field and the username layout field are looked up under ids written with underscores,
   * unlike the other ids in this layout. Their field names are the camel-case forms.
   */
  @NonNull
  public final TextInputLayout ldsaccountLoginPasswordLayout;

  @NonNull
  public final TextInputLayout ldsaccountLoginUsernameLayout;

  @NonNull
  public final TextView legalDatesTextView;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextView signInMessageTextView;

  @NonNull
  public final Toolbar signInToolbar;

  @NonNull
  public final TextInputEditText usernameEditText;

  /**
   * Private and reached only from bind, with arguments in the same order as the lookups there.
   */
  private LdsaccountSignInBinding(@NonNull LinearLayout rootView,
      @NonNull Button ldsAccountLoginCreateAccountButton,
      @NonNull Button ldsAccountLoginForgotCredentialsButton,
      @NonNull FrameLayout ldsAccountSignInButton,
      @NonNull TextInputLayout ldsaccountLoginPasswordLayout,
      @NonNull TextInputLayout ldsaccountLoginUsernameLayout, @NonNull TextView legalDatesTextView,
      @NonNull TextInputEditText passwordEditText, @NonNull TextView signInMessageTextView,
      @NonNull Toolbar signInToolbar, @NonNull TextInputEditText usernameEditText) {
    this.rootView = rootView;
    this.ldsAccountLoginCreateAccountButton = ldsAccountLoginCreateAccountButton;
    this.ldsAccountLoginForgotCredentialsButton = ldsAccountLoginForgotCredentialsButton;
    this.ldsAccountSignInButton = ldsAccountSignInButton;
    this.ldsaccountLoginPasswordLayout = ldsaccountLoginPasswordLayout;
    this.ldsaccountLoginUsernameLayout = ldsaccountLoginUsernameLayout;
    this.legalDatesTextView = legalDatesTextView;
    this.passwordEditText = passwordEditText;
    this.signInMessageTextView = signInMessageTextView;
    this.signInToolbar = signInToolbar;
    this.usernameEditText = usernameEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdsaccountSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent. The root therefore gets no parent layout
    // params and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdsaccountSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. A given parent still shapes the root's layout
    // params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.ldsaccount_sign_in, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdsaccountSignInBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, the exception names the
      // earliest. If only legalDatesTextView is absent, the first five lookups pass and id is left
      // at R.id.legalDatesTextView.
      id = R.id.ldsAccountLoginCreateAccountButton;
      Button ldsAccountLoginCreateAccountButton = rootView.findViewById(id);
      if (ldsAccountLoginCreateAccountButton == null) {
        break missingId;
      }

      id = R.id.ldsAccountLoginForgotCredentialsButton;
      Button ldsAccountLoginForgotCredentialsButton = rootView.findViewById(id);
      if (ldsAccountLoginForgotCredentialsButton == null) {
        break missingId;
      }

      id = R.id.ldsAccountSignInButton;
      FrameLayout ldsAccountSignInButton = rootView.findViewById(id);
      if (ldsAccountSignInButton == null) {
        break missingId;
      }

      id = R.id.ldsaccount_login_password_layout;
      TextInputLayout ldsaccountLoginPasswordLayout = rootView.findViewById(id);
      if (ldsaccountLoginPasswordLayout == null) {
        break missingId;
      }

      id = R.id.ldsaccount_login_username_layout;
      TextInputLayout ldsaccountLoginUsernameLayout = rootView.findViewById(id);
      if (ldsaccountLoginUsernameLayout == null) {
        break missingId;
      }

      id = R.id.legalDatesTextView;
      TextView legalDatesTextView = rootView.findViewById(id);
      if (legalDatesTextView == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      TextInputEditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.signInMessageTextView;
      TextView signInMessageTextView = rootView.findViewById(id);
      if (signInMessageTextView == null) {
        break missingId;
      }

      id = R.id.signInToolbar;
      Toolbar signInToolbar = rootView.findViewById(id);
      if (signInToolbar == null) {
        break missingId;
      }

      id = R.id.usernameEditText;
      TextInputEditText usernameEditText = rootView.findViewById(id);
      if (usernameEditText == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only after all ten lookups succeed.
      return new LdsaccountSignInBinding((LinearLayout) rootView,
          ldsAccountLoginCreateAccountButton, ldsAccountLoginForgotCredentialsButton,
          ldsAccountSignInButton, ldsaccountLoginPasswordLayout, ldsaccountLoginUsernameLayout,
          legalDatesTextView, passwordEditText, signInMessageTextView, signInToolbar,
          usernameEditText);
    }
    // getResourceName gives the full resource name of the stored id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
