/*
 * Wraps the layout activity_web, whose root is a RelativeLayout, giving typed access to its close
 * button, status bar view, title text and WebView. inflate builds the tree and hands the root to
 * bind. bind finds the four views by ID in order and throws a NullPointerException naming the
 * first one that is missing.
 */
package com.braberia.Shure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberia.Shure.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout closeButton;

  @NonNull
  public final View statusBar;

  /**
   * Bound from R.id.tvTitle.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  /**
   * Stores the root and the four views as given; null checks happen only in bind.
   */
  public ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout closeButton,
      @NonNull View statusBar, @NonNull TextView titleText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false here so the returned view is the layout root, not parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnClose, statusBar, tvTitle, webView; a null breaks out with id
    // naming that view, so a layout lacking both tvTitle and webView reports tvTitle.
    missingId: {
      id = R.id.btnClose;
      LinearLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casts to RelativeLayout, so a tree with a different root type fails with
      // ClassCastException.
      return new ActivityWebBinding((RelativeLayout) rootView, closeButton, statusBar, titleText,
          webView);
    }
    // getResourceName turns the int ID into a readable resource name for the message, and throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
