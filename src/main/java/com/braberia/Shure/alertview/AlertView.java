/*
 * Builds a dialog in code on top of BaseCustomAlertView, either centred or pinned to the bottom
 * depending on the style. The constructor stacks the title, the message, a container for
 * caller-supplied views and then the buttons. Views added later with addExtView therefore appear
 * above the buttons. Each button reports its position to the listener and then dismisses, and
 * tapping the mask dismisses only after setCancelable(true).
 */
package com.braberia.Shure.alertview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseCustomAlertView;
import com.braberia.Shure.utils.DensityUtils;

/**
 * A centred alert or a bottom action sheet: a title, a message, optional extra views, then one
 * button per destructive and other title (positions 0, 1, ...) and a cancel button (position -1).
 * A tap reports the position, then dismisses.
 */
public class AlertView extends BaseCustomAlertView {

    public enum Style {
        Alert, ActionSheet
    }

    private final Style style;
    private final OnItemClickListener onItemClickListener;
    private final LinearLayout extContainer;
    private boolean cancelable;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        super(context);
        // Assigned before getGravity is called below, because the gravity depends on it.
        this.style = style;
        this.onItemClickListener = onItemClickListener;
        inflateView(R.layout.layout_alertview);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        params.gravity = getGravity();
        if (style == Style.Alert) {
            // Only the centred alert gets 40 dp side margins; the action sheet spans the full
            // width.
            int margin = DensityUtils.dp2px(context, 40);
            params.leftMargin = margin;
            params.rightMargin = margin;
        }
        if (title != null) {
            contentContainer.addView(text(title, 18, Color.BLACK));
        }
        if (msg != null) {
            contentContainer.addView(text(msg, 15, Color.DKGRAY));
        }
        extContainer = new LinearLayout(context);
        extContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.addView(extContainer);
        // Positions run through the destructive titles first, then the others. Destructive
        // [Delete] with others [Save, Share] gives Delete 0, Save 1 and Share 2, and cancel is
        // always -1. A null array adds no buttons and leaves the numbering intact.
        int position = 0;
        for (String[] titles : new String[][]{destructive, others}) {
            if (titles != null) {
                for (String buttonTitle : titles) {
                    // The arrays are compared by reference, so the buttons from the destructive
                    // array are the red ones.
                    addButton(buttonTitle, position++, titles == destructive ? Color.RED : Color.rgb(0x3f, 0x7f, 0xe0));
                }
            }
        }
        if (cancel != null) {
            addButton(cancel, -1, Color.GRAY);
        }
    }

    private TextView text(String value, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(getContext(), 12);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void addButton(String title, int position, int color) {
        TextView button = text(title, 16, color);
        button.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The listener runs first, then the dialog is dismissed whatever the listener did.
                onItemClickListener.onItemClick(this, position);
            }
            dismiss();
        });
        contentContainer.addView(button);
    }

    @Override
    public int getGravity() {
        return style == Style.ActionSheet ? Gravity.BOTTOM : Gravity.CENTER;
    }

    @Override
    public void onClick(View v) {
        // cancelable starts false, so by default tapping outside the content does nothing.
        if (v.getId() == R.id.mask && cancelable) {
            dismiss();
        }
    }

    public AlertView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public AlertView addExtView(ViewGroup extView) {
        extContainer.addView(extView);
        return this;
    }

    public void setMarginBottom(int marginBottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        // The value is in pixels; setLayoutParams applies it.
        params.bottomMargin = marginBottom;
        contentContainer.setLayoutParams(params);
    }
}
