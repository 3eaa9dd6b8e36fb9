/*
 * Holds typed references to a list item's views: a RelativeLayout root with a background View, the
 * btnStartGame ImageView, a containerLayout RelativeLayout, a cover ImageView, a rootLayout
 * RelativeLayout and a title TextView. No inflate method exists, so the caller inflates the layout
 * and hands its root to bind. bind resolves the six children in a fixed order. It either returns a
 * binding with every field set or throws a NullPointerException naming the first id it could not
 * find.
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

public final class ItemRecyclerHomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bgView;

  /**
   * Typed as an ImageView rather than a Button, and no listener is attached here, so any click
   * handling must be set by the code that uses the binding.
   */
  @NonNull
  public final ImageView btnStartGame;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  public ItemRecyclerHomeBinding(@NonNull RelativeLayout rootView, @NonNull View bgView,
      @NonNull ImageView btnStartGame, @NonNull RelativeLayout containerLayout,
      @NonNull ImageView ivCover, @NonNull RelativeLayout rootLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnStartGame = btnStartGame;
    this.containerLayout = containerLayout;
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
  public static ItemRecyclerHomeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Six lookups in declaration order. Example: with bgView and btnStartGame present but
    // containerLayout and tvTitle absent, id is R.id.containerLayout when the block is left, so
    // only that id is reported.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnStartGame;
      ImageView btnStartGame = ViewBindings.findChildViewById(rootView, id);
      if (btnStartGame == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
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

      // Reached only after all six views are found; the cast requires rootView to be a
      // RelativeLayout, or a ClassCastException is thrown.
      return new ItemRecyclerHomeBinding((RelativeLayout) rootView, bgView, btnStartGame,
          containerLayout, ivCover, rootLayout, tvTitle);
    }
    // getResourceName converts the numeric id into its package:type/entry name, so the message
    // names the layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
