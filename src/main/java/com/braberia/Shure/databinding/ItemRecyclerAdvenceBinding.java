/*
 * Holds typed references to a list item's views: a RelativeLayout root, a plain View bgView, an
 * ImageView ivCover, a RelativeLayout rootLayout and a TextView tvTitle. No inflate method exists,
 * so the caller inflates the layout itself and passes its root to bind. bind looks up the four
 * children in order and throws a NullPointerException naming the first missing id.
 */
package com.braberia.Shure.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberia.Shure.R;

public final class ItemRecyclerAdvenceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  public ItemRecyclerAdvenceBinding(@NonNull RelativeLayout rootView, @NonNull View bgView,
      @NonNull ImageView ivCover, @NonNull RelativeLayout rootLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivCover = ivCover;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerAdvenceBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookup order decides which id is reported: if both ivCover and tvTitle are absent, id is
    // R.id.ivCover when the block is left, so only ivCover is named in the exception.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four views are found; the cast requires rootView to be a
      // RelativeLayout.
      return new ItemRecyclerAdvenceBinding((RelativeLayout) rootView, bgView, ivCover, rootLayout,
          tvTitle);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
