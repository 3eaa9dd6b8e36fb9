/*
 * Looks up the pick-mode screen's views by resource id, assigns them to the activity's fields, and
 * routes clicks on three of them to the activity's onViewClicked. The constructor does all the
 * lookups and listener wiring. It keeps the target activity and the three clickable views so that
 * unbind can later null the activity's fields and remove those listeners. unbind may run only once
 * per instance, after construction.
 */
package com.braberia.Shure.activity.mode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberia.Shure.R;

/**
 * Implements ButterKnife's Unbinder, so whoever builds this can release the views through unbind.
 */
public class PickModeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value marks the bindings as
     * already released.
     */
    private PickModeActivity target;

    /**
     * The view is kept here as well as in the activity's field, because unbind nulls that field
     * before it removes the click listener.
     */
    private View viewBtnVIP;

    private View viewBtnClose;

    private View viewBtnReStart;

    /**
     * Uses the window's decor view as the root, so every id must be present in the activity's
     * content hierarchy.
     */
    @UiThread
    public PickModeActivity_ViewBinding(PickModeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PickModeActivity_ViewBinding(final PickModeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException if the id is missing from the layout,
        // and the quoted text names the field in that error.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
        // The button is looked up once as a plain View, so the same object can be cast into the
        // field and also get a listener.
        view = Utils.findRequiredView(source, R.id.btnVIP, "field 'btnVIP' and method 'onViewClicked'");
        target.btnVIP = Utils.castView(view, R.id.btnVIP, "field 'btnVIP'", ImageView.class);
        viewBtnVIP = view;
        // The debouncing listener drops rapid repeat clicks, and each click passes the view
        // itself, so the activity can tell the three buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tvCurrTime, "field 'tvCurrTime'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
        target.tvBestTimer = Utils.findRequiredViewAsType(source, R.id.tvBestTimer, "field 'tvBestTimer'", TextView.class);
        target.gameOverView = Utils.findRequiredViewAsType(source, R.id.gameOverView, "field 'gameOverView'", RelativeLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnReStart, "field 'btnReStart' and method 'onViewClicked'");
        target.btnReStart = Utils.castView(view, R.id.btnReStart, "field 'btnReStart'", RelativeLayout.class);
        viewBtnReStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivGameTip = Utils.findRequiredViewAsType(source, R.id.ivGameTip, "field 'ivGameTip'", ImageView.class);
        target.tvNextNum = Utils.findRequiredViewAsType(source, R.id.tvNextNum, "field 'tvNextNum'", TextView.class);
        target.layoutNext = Utils.findRequiredViewAsType(source, R.id.layoutNext, "field 'layoutNext'", RelativeLayout.class);
    }

    /**
     * Callers must call unbind once; a second call fails instead of clearing the views again.
     */
    @Override
    @CallSuper
    public void unbind() {
        PickModeActivity target = this.target;
        // A null target means an earlier unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.tvTimer = null;
        target.btnVIP = null;
        target.btnClose = null;
        target.recyclerView = null;
        target.tvCurrTime = null;
        target.tvGrade = null;
        target.tvBestTimer = null;
        target.gameOverView = null;
        target.tvTip = null;
        target.tvContent = null;
        target.layoutContent = null;
        target.btnReStart = null;
        target.ivGameTip = null;
        target.tvNextNum = null;
        target.layoutNext = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views
        // stop holding a reference to the activity.
        viewBtnVIP.setOnClickListener(null);
        viewBtnVIP = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
        viewBtnReStart.setOnClickListener(null);
        viewBtnReStart = null;
    }
}
