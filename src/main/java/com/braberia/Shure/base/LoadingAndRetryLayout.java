/*
 * A FrameLayout holding up to four state views (loading, retry, content and empty) that shows one
 * of them at a time through showOnly. The views are public fields assigned from outside; the
 * constructors only prepare an inflater. The static accessors let the four nested Runnables read
 * the views and switch state, and because they are Runnables they can be posted to run later on a
 * Handler or View.
 */
package com.braberia.Shure.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braberia.Shure.R;

public class LoadingAndRetryLayout extends FrameLayout {
    public LayoutInflater inflater;
    public View loadingView;
    public View retryView;
    public View contentView;
    public View emptyView;
    public LoadingAndRetryLayout(Context context) {
        this(context, null);
    }

    public LoadingAndRetryLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadingAndRetryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflater comes from the view's own context, so it picks up that context's theme.
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * These static accessors give the nested Show*Runnable classes access to the views.
     */
    public static View contentViewOf(LoadingAndRetryLayout layout) {
        return layout.contentView;
    }

    public static View emptyViewOf(LoadingAndRetryLayout layout) {
        return layout.emptyView;
    }

    public static View loadingViewOf(LoadingAndRetryLayout layout) {
        return layout.loadingView;
    }

    public static View retryOf(LoadingAndRetryLayout layout) {
        return layout.retryView;
    }

    /**
     * Static wrapper around showOnly so the nested classes can call it with an explicit layout.
     */
    public static void showOnlyIn(LoadingAndRetryLayout layout, View view) {
        layout.showOnly(view);
    }

    public View getContentView() {
        return contentView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getRetryView() {
        return retryView;
    }

    /**
     * 展示指定view，其他view隐藏
     *
     * @param show 要显示的view
     */
    public final void showOnly(View show) {
        // A null argument leaves every visibility unchanged; state views that are null are skipped
        // when hiding.
        if (show == null) {
            return;
        }
        // Matching is by reference, so a view that is none of the four fields changes nothing, and
        // if two fields hold the same view the earliest branch wins. Example: showOnly(retryView)
        // sets retry VISIBLE and the others GONE, so the hidden views take no layout space.
        if (show == loadingView) {
            loadingView.setVisibility(VISIBLE);
            if (retryView != null) {
                retryView.setVisibility(GONE);
            }
            if (contentView != null) {
                contentView.setVisibility(GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }
        } else if (show == retryView) {
            retryView.setVisibility(VISIBLE);
            if (loadingView != null) {
                loadingView.setVisibility(GONE);
            }
            if (contentView != null) {
                contentView.setVisibility(GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }
        } else if (show == contentView) {
            contentView.setVisibility(VISIBLE);
            if (loadingView != null) {
                loadingView.setVisibility(GONE);
            }
            if (retryView != null) {
                retryView.setVisibility(GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }
        } else if (show == emptyView) {
            emptyView.setVisibility(VISIBLE);
            if (loadingView != null) {
                loadingView.setVisibility(GONE);
            }
            if (retryView != null) {
                retryView.setVisibility(GONE);
            }
            if (contentView != null) {
                contentView.setVisibility(GONE);
            }
        }
    }

    /**
     * Each of these Runnables needs layout assigned before run; otherwise the accessor throws
     * NullPointerException.
     */
    static class ShowLoadingRunnable implements Runnable {
        public LoadingAndRetryLayout layout;

        @Override
        public void run() {
            LoadingAndRetryLayout.showOnlyIn(this.layout, LoadingAndRetryLayout.loadingViewOf(this.layout));
        }
    }

    static class ShowRetryRunnable implements Runnable {
        public LoadingAndRetryLayout layout;

        @Override
        public void run() {
            // retryView must be non-null here, because findViewById is called on it after the
            // switch.
            LoadingAndRetryLayout.showOnlyIn(this.layout, LoadingAndRetryLayout.retryOf(this.layout));
            TextView errorContent = (TextView) LoadingAndRetryLayout.retryOf(this.layout).findViewById(R.id.tvErrorStateContent);
        }
    }

    static class ShowContentRunnable implements Runnable {
        public LoadingAndRetryLayout layout;

        @Override
        public void run() {
            // Shows content only when contentView is set; a null contentView makes showOnly return
            // without changes.
            LoadingAndRetryLayout.showOnlyIn(this.layout, LoadingAndRetryLayout.contentViewOf(this.layout));
        }
    }

    static class ShowEmptyRunnable implements Runnable {
        public LoadingAndRetryLayout layout;

        @Override
        public void run() {
            LoadingAndRetryLayout.showOnlyIn(this.layout, LoadingAndRetryLayout.emptyViewOf(this.layout));
        }
    }

}
