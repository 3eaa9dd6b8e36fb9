/*
 * Gives typed references to the views of the activity_poem_list layout, whose root is a
 * ConstraintLayout. Inflating goes through bind, which looks up five required children by id. It
 * passes them to the constructor, which stores them in final fields. bind throws on the first
 * missing child, so a returned binding always has every field set.
 */
package com.braberia.Shure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberia.Shure.R;

public final class ActivityPoemListBinding implements ViewBinding {
  /**
   * Unlike the other layouts, this root is a ConstraintLayout, so getRoot returns that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  public ActivityPoemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnClose, @NonNull RecyclerView recyclerView,
      @NonNull View statusBar, @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the attach below runs only when requested, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_poem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoemListBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    // The code after this block runs only after a break, with id naming the first missing view.
    // For example, if tvEmpty and tvTitle are both absent, it names tvEmpty, which is checked
    // fourth.
    missingId: {
      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ActivityPoemListBinding((ConstraintLayout) rootView, btnClose, recyclerView,
          statusBar, tvEmpty, tvTitle);
    }
    // The message carries the resource name of the missing id, for example
    // com.braberia.Shure:id/tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind and inflate from ever returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
