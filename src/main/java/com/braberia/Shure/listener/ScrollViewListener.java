/*
 * Callback contract for an ObservableScrollView that reports a boolean scrolling state and each
 * scroll offset change with its old values.
 */
package com.braberia.Shure.listener;

import com.braberia.Shure.custom.ObservableScrollView;

public interface ScrollViewListener {
        void onScrollStateChanged(boolean issScrolling);

        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
    }
