/*
 * Binds the PIN screen layout, a ScrollView root, to typed fields. These are a ConstraintLayout,
 * ten digit buttons, delete and enter image buttons, a sign-out button, a lock image and timer
 * text, the PIN text, hint and status text, two guidelines and a barrier. The inflate overloads
 * read the layout and hand the root to bind. bind checks all 22 children by id in a fixed order
 * and throws on the first absent one, so a built binding holds only non-null views.
 */
package org.valnoria.ldsaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import org.valnoria.ldsaccount.R;

public final class PinActivityBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView, not pinConstraintLayout, which bind finds by id among its
   * descendants.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Delete and enter are ImageButtons, while the digits and sign-out are plain Buttons. A layout
   * change that swaps one of these types makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final Button eightButton;

  @NonNull
  public final ImageButton enterButton;

  @NonNull
  public final Button fiveButton;

  @NonNull
  public final Button fourButton;

  /**
   * The guidelines and the barrier are ConstraintLayout helpers that position other views. They
   * are still required like every other view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Barrier keypadBarrier;

  @NonNull
  public final ImageView lockImageView;

  @NonNull
  public final TextView lockTimerTextView;

  @NonNull
  public final Button nineButton;

  @NonNull
  public final Button oneButton;

  @NonNull
  public final ConstraintLayout pinConstraintLayout;

  @NonNull
  public final TextView pinHintTextView;

  @NonNull
  public final TextView pinStatusTextView;

  @NonNull
  public final TextView pinTextView;

  @NonNull
  public final Button sevenButton;

  @NonNull
  public final Button signOutButton;

  @NonNull
  public final Button sixButton;

  @NonNull
  public final Button threeButton;

  @NonNull
  public final Button twoButton;

  @NonNull
  public final Button zeroButton;

  /**
   * Parameters follow the alphabetical order of the field names, matching the lookups in bind.
   * Many of them share the Button type, so a swapped argument still compiles but binds the wrong
   * key.
   */
  private PinActivityBinding(@NonNull ScrollView rootView, @NonNull ImageButton deleteButton,
      @NonNull Button eightButton, @NonNull ImageButton enterButton, @NonNull Button fiveButton,
      @NonNull Button fourButton, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Barrier keypadBarrier,
      @NonNull ImageView lockImageView, @NonNull TextView lockTimerTextView,
      @NonNull Button nineButton, @NonNull Button oneButton,
      @NonNull ConstraintLayout pinConstraintLayout, @NonNull TextView pinHintTextView,
      @NonNull TextView pinStatusTextView, @NonNull TextView pinTextView,
      @NonNull Button sevenButton, @NonNull Button signOutButton, @NonNull Button sixButton,
      @NonNull Button threeButton, @NonNull Button twoButton, @NonNull Button zeroButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.eightButton = eightButton;
    this.enterButton = enterButton;
    this.fiveButton = fiveButton;
    this.fourButton = fourButton;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.keypadBarrier = keypadBarrier;
    this.lockImageView = lockImageView;
    this.lockTimerTextView = lockTimerTextView;
    this.nineButton = nineButton;
    this.oneButton = oneButton;
    this.pinConstraintLayout = pinConstraintLayout;
    this.pinHintTextView = pinHintTextView;
    this.pinStatusTextView = pinStatusTextView;
    this.pinTextView = pinTextView;
    this.sevenButton = sevenButton;
    this.signOutButton = signOutButton;
    this.sixButton = sixButton;
    this.threeButton = threeButton;
    this.twoButton = twoButton;
    this.zeroButton = zeroButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is not attached, and its XML layout params are not
    // applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the inflater uses parent only for layout params.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.pin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checked in the same order as the constructor parameters. If deleteButton and eightButton
      // are present but enterButton is missing, the break leaves id at R.id.enterButton. The
      // message then names enterButton even if later views are also missing.
      id = R.id.deleteButton;
      ImageButton deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.eightButton;
      Button eightButton = rootView.findViewById(id);
      if (eightButton == null) {
        break missingId;
      }

      id = R.id.enterButton;
      ImageButton enterButton = rootView.findViewById(id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.fiveButton;
      Button fiveButton = rootView.findViewById(id);
      if (fiveButton == null) {
        break missingId;
      }

      id = R.id.fourButton;
      Button fourButton = rootView.findViewById(id);
      if (fourButton == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.keypadBarrier;
      Barrier keypadBarrier = rootView.findViewById(id);
      if (keypadBarrier == null) {
        break missingId;
      }

      id = R.id.lockImageView;
      ImageView lockImageView = rootView.findViewById(id);
      if (lockImageView == null) {
        break missingId;
      }

      id = R.id.lockTimerTextView;
      TextView lockTimerTextView = rootView.findViewById(id);
      if (lockTimerTextView == null) {
        break missingId;
      }

      id = R.id.nineButton;
      Button nineButton = rootView.findViewById(id);
      if (nineButton == null) {
        break missingId;
      }

      id = R.id.oneButton;
      Button oneButton = rootView.findViewById(id);
      if (oneButton == null) {
        break missingId;
      }

      // Found by id like the buttons rather than taken as the root, because the root is the
      // ScrollView.
      id = R.id.pinConstraintLayout;
      ConstraintLayout pinConstraintLayout = rootView.findViewById(id);
      if (pinConstraintLayout == null) {
        break missingId;
      }

      id = R.id.pinHintTextView;
      TextView pinHintTextView = rootView.findViewById(id);
      if (pinHintTextView == null) {
        break missingId;
      }

      id = R.id.pinStatusTextView;
      TextView pinStatusTextView = rootView.findViewById(id);
      if (pinStatusTextView == null) {
        break missingId;
      }

      id = R.id.pinTextView;
      TextView pinTextView = rootView.findViewById(id);
      if (pinTextView == null) {
        break missingId;
      }

      id = R.id.sevenButton;
      Button sevenButton = rootView.findViewById(id);
      if (sevenButton == null) {
        break missingId;
      }

      // Checked between the seven and six buttons only because of alphabetical order, not because
      // of its place on screen.
      id = R.id.signOutButton;
      Button signOutButton = rootView.findViewById(id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.sixButton;
      Button sixButton = rootView.findViewById(id);
      if (sixButton == null) {
        break missingId;
      }

      id = R.id.threeButton;
      Button threeButton = rootView.findViewById(id);
      if (threeButton == null) {
        break missingId;
      }

      id = R.id.twoButton;
      Button twoButton = rootView.findViewById(id);
      if (twoButton == null) {
        break missingId;
      }

      id = R.id.zeroButton;
      Button zeroButton = rootView.findViewById(id);
      if (zeroButton == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null. The cast throws ClassCastException if
      // the layout root is not a ScrollView.
      return new PinActivityBinding((ScrollView) rootView, deleteButton, eightButton, enterButton,
          fiveButton, fourButton, guidelineEnd, guidelineStart, keypadBarrier, lockImageView,
          lockTimerTextView, nineButton, oneButton, pinConstraintLayout, pinHintTextView,
          pinStatusTextView, pinTextView, sevenButton, signOutButton, sixButton, threeButton,
          twoButton, zeroButton);
    }
    // id still holds the resource id of the failed lookup. getResourceName turns it into its full
    // resource name for the message, so callers see a NullPointerException that names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
