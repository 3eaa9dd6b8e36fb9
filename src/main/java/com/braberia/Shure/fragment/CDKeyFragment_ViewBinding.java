/*
 * Assigns CDKeyFragment's recycler, refresh, load-more and empty-label fields from a given view,
 * and clears them again in unbind. Each lookup throws if its view is missing or of the wrong type.
 */
package com.braberia.Shure.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberia.Shure.R;

public class CDKeyFragment_ViewBinding implements Unbinder {
  private CDKeyFragment target;

  @UiThread
  public CDKeyFragment_ViewBinding(CDKeyFragment target, View view) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.loadMoreView = Utils.findRequiredViewAsType(view, R.id.loadMoreView, "field 'loadMoreView'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(view, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
@CallSuper
  public void unbind() {
    CDKeyFragment target = this.target;
    // unbind works only once: target is set to null right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadMoreView = null;
    target.tvEmpty = null;
  }
}
